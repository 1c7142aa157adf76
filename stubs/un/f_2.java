// Stand-in for libthrift's TList (a list header) under this build's R8 name un.f_2: a the element type, b the size.
package un;

public final class f_2 {
    public final byte a;
    public final int b;

    public f_2(byte elemType, int size) {
        this.a = elemType;
        this.b = size;
    }
}
