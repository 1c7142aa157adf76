// Stand-in for libthrift's TProtocolUtil under its restored name protocol.TProtocolUtil: skip(p, type) skips a value of that type, through
// libthrift's TProtocolUtil.skip.
package protocol;

import org.apache.thrift.TException;

public final class TProtocolUtil {
    private TProtocolUtil() {
    }

    public static void skip(protocol.TProtocol protocol, byte type) {
        try {
            org.apache.thrift.protocol.TProtocolUtil.skip(protocol, type);
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }
}
