// Stand-in for libthrift's TField under this build's R8 name un.d_2: a protocol.TField (so a libthrift TField, which
// any protocol takes); a and b are R8's names of its type and id, final like libthrift's fields, so they can't part.
package un;

public class d_2 extends protocol.TField {
    public final byte a;
    public final short b;

    public d_2() {
        this("", (byte) 0, (short) 0);
    }

    public d_2(String name, byte type, short id) {
        super(name, type, id);
        this.a = type;
        this.b = id;
    }
}
