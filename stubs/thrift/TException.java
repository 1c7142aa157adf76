// Stand-in for libthrift's TException (org.apache.thrift.TException) under its restored name thrift.TException; see transport.UnsupportedTransportException.
package thrift;

public class TException extends errors.IoException {
    public TException() {
    }

    public TException(String message) {
        super(message);
    }

    public TException(Throwable cause) {
        super(cause);
    }

    public TException(String message, Throwable cause) {
        super(message, cause);
    }
}
