// Stand-in for libthrift's TProtocol under its restored name protocol.TProtocol: a protocol.Protocol (see there) that
// also writes this package's TList, TMap and TMessage headers and reads protocol.TField headers.
package protocol;

public abstract class TProtocol extends Protocol {
    protected TProtocol(basetransport.Transport transport) {
        super(transport);
    }

    @Override
    public abstract TField readFieldBegin();

    public void writeListBegin(TList list) {
        writeListBegin(new org.apache.thrift.protocol.TList(list.elemType, list.size));
    }

    public void writeMapBegin(TMap map) {
        writeMapBegin(new org.apache.thrift.protocol.TMap(map.keyType, map.valueType, map.size));
    }

    public void writeMessageBegin(TMessage message) {
        writeMessageBegin(new org.apache.thrift.protocol.TMessage(message.name, message.type, message.seqid));
    }
}
