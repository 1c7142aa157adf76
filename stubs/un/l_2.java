// Stand-in for libthrift's TProtocolUtil under its R8 name un.l_2: a(p, type) skips a value of that type, through
// libthrift's TProtocolUtil.skip.
package un;

import org.apache.thrift.TException;

public final class l_2 {
    private l_2() {
    }

    public static void a(un.i_2 protocol, byte type) {
        try {
            org.apache.thrift.protocol.TProtocolUtil.skip(protocol, type);
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }
}
