// Stand-in for libthrift's TMap (a map header) under this build's R8 name un.g_2: a the key type, b the value type,
// c the size.
package un;

public final class g_2 {
    public final byte a;
    public final byte b;
    public final int c;

    public g_2(byte keyType, byte valueType, int size) {
        this.a = keyType;
        this.b = valueType;
        this.c = size;
    }
}
