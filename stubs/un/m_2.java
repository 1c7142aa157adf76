// Stand-in for libthrift's TSet (a set header) under this build's R8 name un.m_2: a the element type, b the size.
package un;

public final class m_2 {
    public final byte a;
    public final int b;

    public m_2(byte elemType, int size) {
        this.a = elemType;
        this.b = size;
    }
}
