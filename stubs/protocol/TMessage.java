// Stand-in for libthrift's TMessage (a message header) under its restored name protocol.TMessage; protocol.TProtocol
// writes it as a libthrift TMessage.
package protocol;

public final class TMessage {
    public final String name;
    public final byte type;
    public final int seqid;

    public TMessage(String name, byte type, int seqid) {
        this.name = name;
        this.type = type;
        this.seqid = seqid;
    }
}
