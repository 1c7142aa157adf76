// Stand-in for libthrift's TTransportException (org.apache.thrift.transport) under its restored name link.TransportException, unchecked like the other TException names (see transport.UnsupportedTransportException); a is its type (getType).
package link;

public class TransportException extends tn.g_2 {
    /** The kind of failure (libthrift's type: 4 is end of file). */
    public final int a;

    public TransportException() {
        this(0, null, null);
    }

    public TransportException(int type) {
        this(type, null, null);
    }

    public TransportException(String message) {
        this(0, message, null);
    }

    public TransportException(int type, String message) {
        this(type, message, null);
    }

    public TransportException(Throwable cause) {
        this(0, cause == null ? null : cause.toString(), cause);
    }

    public TransportException(int type, Throwable cause) {
        this(type, cause == null ? null : cause.toString(), cause);
    }

    public TransportException(String message, Throwable cause) {
        this(0, message, cause);
    }

    public TransportException(int type, String message, Throwable cause) {
        super(message, cause);
        this.a = type;
    }
}
