// Stand-in for libthrift's TTransportException under this build's R8 name wn.f_2: the same exception as
// link.TransportException (its restored name), of which it is the one concrete form; a is the type (4: end of file).
package wn;

public class f_2 extends link.TransportException {
    public f_2() {
    }

    public f_2(int type) {
        super(type);
    }

    public f_2(String message) {
        super(message);
    }

    public f_2(int type, String message) {
        super(type, message);
    }

    public f_2(Throwable cause) {
        super(cause);
    }

    public f_2(int type, Throwable cause) {
        super(type, cause);
    }

    public f_2(String message, Throwable cause) {
        super(message, cause);
    }

    public f_2(int type, String message, Throwable cause) {
        super(type, message, cause);
    }
}
