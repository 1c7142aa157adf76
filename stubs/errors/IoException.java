// Stand-in for libthrift's TException under the name the WhisperLink transport gives it; see transport.UnsupportedTransportException.
package errors;

public class IoException extends common.UnsupportedTransportException {
    public IoException() {
    }

    public IoException(String message) {
        super(message);
    }

    public IoException(Throwable cause) {
        super(cause);
    }

    public IoException(String message, Throwable cause) {
        super(message, cause);
    }
}
