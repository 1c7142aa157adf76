// Stand-in for libthrift's TServerTransport under this build's R8 name wn.c_2: a accept, b acceptImpl, c close,
// d interrupt, e listen. The letters are what a server transport implements; libthrift's names hand on to them.
package wn;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public abstract class c_2 extends TServerTransport {
    public final e_2 a() {
        try {
            return (e_2) accept();
        } catch (TTransportException e) {
            throw tn.g_2.from(e);
        }
    }

    public abstract e_2 b();

    public abstract void c();

    public void d() {
    }

    public abstract void e();

    @Override
    protected final TTransport acceptImpl() {
        return b();
    }

    @Override
    public final void close() {
        c();
    }

    @Override
    public final void interrupt() {
        d();
    }

    @Override
    public final void listen() {
        e();
    }
}
