// Stand-in for libthrift's TProtocolException under this build's R8 name un.j_2, unchecked like the other TException names (see transport.UnsupportedTransportException); a is its type (getType).
package un;

public class j_2 extends tn.g_2 {
    /** The kind of failure (libthrift's type: 4 is end of file). */
    public final int a;

    public j_2() {
        this(0, null, null);
    }

    public j_2(int type) {
        this(type, null, null);
    }

    public j_2(String message) {
        this(0, message, null);
    }

    public j_2(int type, String message) {
        this(type, message, null);
    }

    public j_2(Throwable cause) {
        this(0, cause == null ? null : cause.toString(), cause);
    }

    public j_2(int type, Throwable cause) {
        this(type, cause == null ? null : cause.toString(), cause);
    }

    public j_2(String message, Throwable cause) {
        this(0, message, cause);
    }

    public j_2(int type, String message, Throwable cause) {
        super(message, cause);
        this.a = type;
    }
}
