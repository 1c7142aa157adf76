// Stand-in for libthrift's TList (a list header) under its restored name protocol.TList; protocol.TProtocol writes
// it as a libthrift TList.
package protocol;

public final class TList {
    public final byte elemType;
    public final int size;

    public TList(byte elemType, int size) {
        this.elemType = elemType;
        this.size = size;
    }
}
