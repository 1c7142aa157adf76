// Stand-in for libthrift's TException under this build's R8 name tn.g_2; see transport.UnsupportedTransportException.
package tn;

public class g_2 extends thrift.TException {
    public g_2() {
    }

    public g_2(String message) {
        super(message);
    }

    public g_2(Throwable cause) {
        super(cause);
    }

    public g_2(String message, Throwable cause) {
        super(message, cause);
    }

    /** libthrift's checked exception as the stack's: its transport, protocol and application kinds keep their type. */
    public static g_2 from(org.apache.thrift.TException e) {
        if (e instanceof org.apache.thrift.transport.TTransportException) {
            return new wn.f_2(((org.apache.thrift.transport.TTransportException) e).getType(), e.getMessage(), e);
        }
        if (e instanceof org.apache.thrift.protocol.TProtocolException) {
            return new un.j_2(((org.apache.thrift.protocol.TProtocolException) e).getType(), e.getMessage(), e);
        }
        if (e instanceof org.apache.thrift.TApplicationException) {
            return new c_2(((org.apache.thrift.TApplicationException) e).getType(), e.getMessage());
        }
        return new g_2(e.getMessage(), e);
    }
}
