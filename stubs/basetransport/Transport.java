// Stand-in for libthrift's TTransport under its restored name basetransport.Transport, the root of the player stack's
// transport names: basetransport.Transport <- link.Transport <- wn.e_2 (R8's names), each a libthrift TTransport, so
// libthrift's protocols read and write through any of them. Its calls throw the stack's unchecked exceptions (wn.f_2
// for libthrift's TTransportException; see transport.UnsupportedTransportException) instead of libthrift's checked one.
package basetransport;

import org.apache.thrift.transport.TTransportException;

public abstract class Transport extends org.apache.thrift.transport.TTransport {
    @Override
    public abstract boolean isOpen();

    @Override
    public abstract void open();

    @Override
    public abstract void close();

    @Override
    public abstract int read(byte[] buf, int off, int len);

    @Override
    public abstract void write(byte[] buf, int off, int len);

    @Override
    public void flush() {
    }

    @Override
    public int readAll(byte[] buf, int off, int len) {
        try {
            return super.readAll(buf, off, len);
        } catch (TTransportException e) {
            throw tn.g_2.from(e);
        }
    }
}
