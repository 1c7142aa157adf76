// Stand-in for libthrift's TException under the name WhisperLinkTransport gives it; see transport.UnsupportedTransportException.
package common;

public class UnsupportedTransportException extends errors.UnsupportedTransportException {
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
