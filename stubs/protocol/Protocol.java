// Stand-in for libthrift's TProtocol under its restored name protocol.Protocol, the root of the player stack's
// protocol names: protocol.Protocol <- protocol.TProtocol <- un.i_2 (R8's names) <- un.b_2, the one adapter that hands
// every call on to a libthrift protocol (binary by default). Each is a libthrift TProtocol, so a struct of any of the
// stack's dialects reads and writes through any of them. Its calls throw the stack's unchecked TException names
// (see transport.UnsupportedTransportException) instead of libthrift's checked one.
package protocol;

import java.nio.ByteBuffer;

import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TStruct;

public abstract class Protocol extends org.apache.thrift.protocol.TProtocol {
    protected Protocol(basetransport.Transport transport) {
        super(transport);
    }

    /** Its transport, one of the stack's (see basetransport.Transport). */
    @Override
    public basetransport.Transport getTransport() {
        return (basetransport.Transport) super.getTransport();
    }

    public void writeListBegin(ListHeader list) {
        writeListBegin(new org.apache.thrift.protocol.TList(list.elemType, list.size));
    }

    /** A header transport's whole header block (start line and headers), read as its one string. */
    public String readHeaders() {
        return readString();
    }

    /** Writes a header block through a header transport, as its one string. */
    public void writeHeaders(String headers) {
        writeString(headers);
    }

    @Override
    public abstract FieldHeader readFieldBegin();

    @Override
    public abstract void writeMessageBegin(TMessage message);

    @Override
    public abstract void writeMessageEnd();

    @Override
    public abstract void writeStructBegin(TStruct struct);

    @Override
    public abstract void writeStructEnd();

    @Override
    public abstract void writeFieldBegin(org.apache.thrift.protocol.TField field);

    @Override
    public abstract void writeFieldEnd();

    @Override
    public abstract void writeFieldStop();

    @Override
    public abstract void writeMapBegin(TMap map);

    @Override
    public abstract void writeMapEnd();

    @Override
    public abstract void writeListBegin(org.apache.thrift.protocol.TList list);

    @Override
    public abstract void writeListEnd();

    @Override
    public abstract void writeSetBegin(TSet set);

    @Override
    public abstract void writeSetEnd();

    @Override
    public abstract void writeBool(boolean b);

    @Override
    public abstract void writeByte(byte b);

    @Override
    public abstract void writeI16(short i16);

    @Override
    public abstract void writeI32(int i32);

    @Override
    public abstract void writeI64(long i64);

    @Override
    public abstract void writeDouble(double dub);

    @Override
    public abstract void writeString(String str);

    @Override
    public abstract void writeBinary(ByteBuffer buf);

    @Override
    public abstract TMessage readMessageBegin();

    @Override
    public abstract void readMessageEnd();

    @Override
    public abstract TStruct readStructBegin();

    @Override
    public abstract void readStructEnd();

    @Override
    public abstract void readFieldEnd();

    @Override
    public abstract TMap readMapBegin();

    @Override
    public abstract void readMapEnd();

    @Override
    public abstract org.apache.thrift.protocol.TList readListBegin();

    @Override
    public abstract void readListEnd();

    @Override
    public abstract TSet readSetBegin();

    @Override
    public abstract void readSetEnd();

    @Override
    public abstract boolean readBool();

    @Override
    public abstract byte readByte();

    @Override
    public abstract short readI16();

    @Override
    public abstract int readI32();

    @Override
    public abstract long readI64();

    @Override
    public abstract double readDouble();

    @Override
    public abstract String readString();

    @Override
    public abstract ByteBuffer readBinary();
}
