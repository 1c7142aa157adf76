// Stand-in for libthrift's TException under the name WhisperLinkUtil gives it; see transport.UnsupportedTransportException.
package errors;

public class UnsupportedTransportException extends transport.UnsupportedTransportException {
    public UnsupportedTransportException() {
    }

    public UnsupportedTransportException(String message) {
        super(message);
    }

    public UnsupportedTransportException(Throwable cause) {
        super(cause);
    }

    public UnsupportedTransportException(String message, Throwable cause) {
        super(message, cause);
    }
}
