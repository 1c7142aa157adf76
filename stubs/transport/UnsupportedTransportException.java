// Stand-in for libthrift's TException under the name the player controller gives it (the Thrift runtime of the player
// stack is served by no registry under its names). The stack's TException names form one unchecked chain, widest
// first: transport.UnsupportedTransportException, errors.UnsupportedTransportException,
// common.UnsupportedTransportException, errors.IoException, thrift.TException, tn.g_2; so each catch of one of them
// also takes the narrower ones, as a catch of TException did. libthrift's own TException is turned into tn.g_2 (or
// its subclass) where the stand-ins hand on to libthrift.
package transport;

public class UnsupportedTransportException extends RuntimeException {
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
