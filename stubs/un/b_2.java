// Stand-in for libthrift's TBinaryProtocol under this build's R8 name un.b_2, and the one adapter of the player stack's
// protocol names (see protocol.Protocol): each of un.i_2's letters hands on to a libthrift protocol on the same transport
// (TBinaryProtocol unless a subclass gives another), its headers turned into libthrift's and back, and libthrift's
// checked exceptions into the stack's (tn.g_2.from).
package un;

import java.nio.ByteBuffer;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TStruct;

public class b_2 extends i_2 {
    private final org.apache.thrift.protocol.TProtocol lib;

    public b_2(wn.e_2 transport) {
        this(transport, new TBinaryProtocol.Factory());
    }

    protected b_2(wn.e_2 transport, TProtocolFactory factory) {
        super(transport);
        this.lib = factory.getProtocol(transport);
    }

    /**
     * Unlike libthrift's readBinary, which gives a ByteBuffer, this letter copies the buffer's
     * remaining bytes into a new array, and i_2.readBinary wraps that array again, so a read
     * through the libthrift name goes through one copy.
     */
    @Override
    public final byte[] b() {
        try {
            ByteBuffer buffer = lib.readBinary();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            return bytes;
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final boolean c() {
        try {
            return lib.readBool();
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final byte d() {
        try {
            return lib.readByte();
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final double e() {
        try {
            return lib.readDouble();
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final short h() {
        try {
            return lib.readI16();
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final int i() {
        try {
            return lib.readI32();
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final long j() {
        try {
            return lib.readI64();
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final String s() {
        try {
            return lib.readString();
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final void g() {
        try {
            lib.readFieldEnd();
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final void l() {
        try {
            lib.readListEnd();
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final void n() {
        try {
            lib.readMapEnd();
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final void p() {
        try {
            lib.readMessageEnd();
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final void r() {
        try {
            lib.readSetEnd();
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final void u() {
        try {
            lib.readStructEnd();
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final void x() {
        try {
            lib.writeFieldEnd();
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final void y() {
        try {
            lib.writeFieldStop();
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final void D() {
        try {
            lib.writeListEnd();
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final void F() {
        try {
            lib.writeMapEnd();
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final void H() {
        try {
            lib.writeMessageEnd();
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final void K() {
        try {
            lib.writeStructEnd();
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final d_2 f() {
        try {
            org.apache.thrift.protocol.TField h = lib.readFieldBegin();
            return new d_2(h.name, h.type, h.id);
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final f_2 k() {
        try {
            org.apache.thrift.protocol.TList h = lib.readListBegin();
            return new f_2(h.elemType, h.size);
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final g_2 m() {
        try {
            org.apache.thrift.protocol.TMap h = lib.readMapBegin();
            return new g_2(h.keyType, h.valueType, h.size);
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final h_2 o() {
        try {
            TMessage h = lib.readMessageBegin();
            return new h_2(h.name, h.type, h.seqid);
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final m_2 q() {
        try {
            TSet h = lib.readSetBegin();
            return new m_2(h.elemType, h.size);
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    /**
     * The TStruct that readStructBegin gives is dropped, and an empty n_2 comes back in its place,
     * so no struct name reaches the caller.
     */
    @Override
    public final n_2 t() {
        try {
            lib.readStructBegin();
            return new n_2();
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final void v(boolean value) {
        try {
            lib.writeBool(value);
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final void w(d_2 field) {
        try {
            lib.writeFieldBegin(field);
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final void z(short value) {
        try {
            lib.writeI16(value);
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final void A(int value) {
        try {
            lib.writeI32(value);
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final void B(long value) {
        try {
            lib.writeI64(value);
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final void C(f_2 list) {
        try {
            lib.writeListBegin(new org.apache.thrift.protocol.TList(list.a, list.b));
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final void E(g_2 map) {
        try {
            lib.writeMapBegin(new org.apache.thrift.protocol.TMap(map.a, map.b, map.c));
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final void G(h_2 message) {
        try {
            lib.writeMessageBegin(new TMessage(message.a, message.b, message.c));
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final void I(String value) {
        try {
            lib.writeString(value);
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    /**
     * An unnamed TStruct is written whatever the caller handed to writeStructBegin, because i_2
     * drops that argument; TBinaryProtocol writes nothing for a struct's start, so the bytes on
     * the wire are the same.
     */
    @Override
    public final void J() {
        try {
            lib.writeStructBegin(new TStruct());
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final void N(byte value) {
        try {
            lib.writeByte(value);
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final void writeDouble(double value) {
        try {
            lib.writeDouble(value);
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final void writeBinary(ByteBuffer value) {
        try {
            lib.writeBinary(value);
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final void writeSetBegin(TSet set) {
        try {
            lib.writeSetBegin(set);
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public final void writeSetEnd() {
        try {
            lib.writeSetEnd();
        } catch (TException e) {
            throw tn.g_2.from(e);
        }
    }
}
