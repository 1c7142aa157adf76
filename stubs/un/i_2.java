// Stand-in for libthrift's TProtocol under this build's R8 name un.i_2: a protocol.TProtocol (see protocol.Protocol)
// whose calls go by R8's letters, which follow libthrift's method order (b readBinary .. u readStructEnd, v writeBool ..
// K writeStructEnd, N writeByte); each libthrift name hands on to its letter, so a subclass that overrides a letter
// (app.transport.HeaderTransport) is reached by either name. a is the transport (libthrift's getTransport), a() too.
// un.b_2 is the one adapter that does the work on a libthrift protocol.
package un;

import java.nio.ByteBuffer;

import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TStruct;

public abstract class i_2 extends protocol.TProtocol {
    public final wn.e_2 a;

    public i_2(wn.e_2 transport) {
        super(transport);
        this.a = transport;
    }

    public wn.e_2 a() {
        return a;
    }
    public abstract byte[] b();
    public abstract boolean c();
    public abstract byte d();
    public abstract double e();
    public abstract d_2 f();
    public abstract void g();
    public abstract short h();
    public abstract int i();
    public abstract long j();
    public abstract f_2 k();
    public abstract void l();
    public abstract g_2 m();
    public abstract void n();
    public abstract h_2 o();
    public abstract void p();
    public abstract m_2 q();
    public abstract void r();
    public abstract String s();
    public abstract n_2 t();
    public abstract void u();
    public abstract void v(boolean value);
    public abstract void w(d_2 field);
    public abstract void x();
    public abstract void y();
    public abstract void z(short value);
    public abstract void A(int value);
    public abstract void B(long value);
    public abstract void C(f_2 list);
    public abstract void D();
    public abstract void E(g_2 map);
    public abstract void F();
    public abstract void G(h_2 message);
    public abstract void H();
    public abstract void I(String value);
    public abstract void J();
    public abstract void K();

    /**
     * libthrift's TProtocol leaves writeByte, writeDouble, writeBinary and the two set writes
     * abstract. Here they get bodies that throw j_2, so a subclass that overrides none of them
     * still compiles but fails on its first such write; un.b_2 overrides all five.
     */
    public void N(byte value) {
        throw new j_2(5, "Cannot write a byte with this protocol");
    }

    @Override
    public void writeDouble(double value) {
        throw new j_2(5, "Cannot write a double with this protocol");
    }

    @Override
    public void writeBinary(ByteBuffer value) {
        throw new j_2(5, "Cannot write binary data with this protocol");
    }

    @Override
    public void writeSetBegin(TSet set) {
        throw new j_2(5, "Cannot write a set with this protocol");
    }

    @Override
    public void writeSetEnd() {
        throw new j_2(5, "Cannot write a set with this protocol");
    }

    @Override
    public final ByteBuffer readBinary() {
        byte[] bytes = b();
        return bytes == null ? null : ByteBuffer.wrap(bytes);
    }

    @Override
    public final boolean readBool() {
        return c();
    }

    @Override
    public final byte readByte() {
        return d();
    }

    @Override
    public final double readDouble() {
        return e();
    }

    @Override
    public final d_2 readFieldBegin() {
        return f();
    }

    @Override
    public final void readFieldEnd() {
        g();
    }

    @Override
    public final short readI16() {
        return h();
    }

    @Override
    public final int readI32() {
        return i();
    }

    @Override
    public final long readI64() {
        return j();
    }

    @Override
    public final org.apache.thrift.protocol.TList readListBegin() {
        f_2 list = k();
        return list == null ? null : new org.apache.thrift.protocol.TList(list.a, list.b);
    }

    @Override
    public final void readListEnd() {
        l();
    }

    @Override
    public final TMap readMapBegin() {
        g_2 map = m();
        return map == null ? null : new TMap(map.a, map.b, map.c);
    }

    @Override
    public final void readMapEnd() {
        n();
    }

    @Override
    public final TMessage readMessageBegin() {
        h_2 message = o();
        return message == null ? null : new TMessage(message.a, message.b, message.c);
    }

    @Override
    public final void readMessageEnd() {
        p();
    }

    @Override
    public final TSet readSetBegin() {
        m_2 set = q();
        return set == null ? null : new TSet(set.a, set.b);
    }

    @Override
    public final void readSetEnd() {
        r();
    }

    @Override
    public final String readString() {
        return s();
    }

    @Override
    public final TStruct readStructBegin() {
        t();
        return new TStruct();
    }

    @Override
    public final void readStructEnd() {
        u();
    }

    @Override
    public final void writeBool(boolean value) {
        v(value);
    }

    @Override
    public final void writeFieldBegin(org.apache.thrift.protocol.TField field) {
        w(field instanceof d_2 ? (d_2) field : new d_2(field.name, field.type, field.id));
    }

    @Override
    public final void writeFieldEnd() {
        x();
    }

    @Override
    public final void writeFieldStop() {
        y();
    }

    @Override
    public final void writeI16(short value) {
        z(value);
    }

    @Override
    public final void writeI32(int value) {
        A(value);
    }

    @Override
    public final void writeI64(long value) {
        B(value);
    }

    @Override
    public final void writeListBegin(org.apache.thrift.protocol.TList list) {
        C(new f_2(list.elemType, list.size));
    }

    @Override
    public final void writeListEnd() {
        D();
    }

    @Override
    public final void writeMapBegin(TMap map) {
        E(new g_2(map.keyType, map.valueType, map.size));
    }

    @Override
    public final void writeMapEnd() {
        F();
    }

    @Override
    public final void writeMessageBegin(TMessage message) {
        G(new h_2(message.name, message.type, message.seqid));
    }

    @Override
    public final void writeMessageEnd() {
        H();
    }

    @Override
    public final void writeString(String value) {
        I(value);
    }

    @Override
    public final void writeStructBegin(TStruct struct) {
        J();
    }

    @Override
    public final void writeStructEnd() {
        K();
    }

    @Override
    public final void writeByte(byte value) {
        N(value);
    }
}
