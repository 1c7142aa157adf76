// Stand-in for libthrift's TApplicationException under this build's R8 name tn.c_2 (unchecked, like the stack's other
// TException names): a the type (1 unknown method, 4 bad sequence id, 5 missing result, 7 protocol error); b(p)
// writes it and the static a(p) reads one, both through libthrift's TApplicationException.
package tn;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;

public class c_2 extends g_2 {
    public final int a;

    public c_2() {
        this(0, null);
    }

    public c_2(int type) {
        this(type, null);
    }

    public c_2(String message) {
        this(0, message);
    }

    public c_2(int type, String message) {
        super(message);
        this.a = type;
    }

    public static c_2 a(un.i_2 protocol) {
        try {
            TApplicationException x = TApplicationException.read(protocol);
            return new c_2(x.getType(), x.getMessage());
        } catch (TException e) {
            throw g_2.from(e);
        }
    }

    public final void b(un.i_2 protocol) {
        try {
            new TApplicationException(a, getMessage()).write(protocol);
        } catch (TException e) {
            throw g_2.from(e);
        }
    }
}
