// Stand-in for libthrift's TApplicationException under its restored name thrift.TApplicationException (unchecked,
// like the stack's other TException names): the static read(p) reads one through libthrift's.
package thrift;

import org.apache.thrift.TException;

public class TApplicationException extends tn.g_2 {
    private final int type;

    public TApplicationException(int type, String message) {
        super(message);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static TApplicationException read(protocol.TProtocol protocol) {
        try {
            org.apache.thrift.TApplicationException x = org.apache.thrift.TApplicationException.read(protocol);
            return new TApplicationException(x.getType(), x.getMessage());
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }
}
