// Stand-in for libthrift's TList (a list header) under its restored name protocol.ListHeader; protocol.Protocol
// writes it as a libthrift TList.
package protocol;

public final class ListHeader {
    public final byte elemType;
    public final int size;

    public ListHeader(byte elemType, int size) {
        this.elemType = elemType;
        this.size = size;
    }
}
