// Stand-in for libthrift's TTransport under this build's R8 name wn.e_2 (see basetransport.Transport). R8's letters
// follow libthrift's method order: a close, b consumeBuffer, c flush, d getBuffer, e getBufferPosition,
// f getBytesRemainingInBuffer, i isOpen, j open, k read, l(buf, len) reads exactly len bytes, n write. The letters are
// what a transport implements; each libthrift name (and start, read(buf, len)) hands on to its letter.
package wn;

public abstract class e_2 extends link.Transport {
    public abstract void a();

    public void b(int len) {
    }

    public void c() {
    }

    public byte[] d() {
        return null;
    }

    public int e() {
        return 0;
    }

    public int f() {
        return -1;
    }

    public abstract boolean i();

    public abstract void j();

    public abstract int k(byte[] buf, int off, int len);

    public int l(byte[] buf, int len) {
        return readAll(buf, 0, len);
    }

    public abstract void n(byte[] buf, int off, int len);

    @Override
    public void close() {
        a();
    }

    @Override
    public void consumeBuffer(int len) {
        b(len);
    }

    @Override
    public void flush() {
        c();
    }

    @Override
    public byte[] getBuffer() {
        return d();
    }

    @Override
    public int getBufferPosition() {
        return e();
    }

    @Override
    public int getBytesRemainingInBuffer() {
        return f();
    }

    @Override
    public boolean isOpen() {
        return i();
    }

    @Override
    public void open() {
        j();
    }

    @Override
    public void start() {
        j();
    }

    @Override
    public int read(byte[] buf, int off, int len) {
        return k(buf, off, len);
    }

    @Override
    public int read(byte[] buf, int len) {
        return l(buf, len);
    }

    @Override
    public void write(byte[] buf, int off, int len) {
        n(buf, off, len);
    }
}
