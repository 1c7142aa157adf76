// Stand-in for libthrift's TMap (a map header) under its restored name protocol.TMap; protocol.TProtocol writes it
// as a libthrift TMap.
package protocol;

public final class TMap {
    public final byte keyType;
    public final byte valueType;
    public final int size;

    public TMap(byte keyType, byte valueType, int size) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.size = size;
    }
}
