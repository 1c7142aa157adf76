// Stand-in for libthrift's TProcessor under this build's R8 name tn.h_2: a(in, out) is process (it may throw libthrift's
// TException, as a processor's argument structs of libthrift's own names do); libthrift's process hands on to it (the
// protocols a server hands a processor are the stack's, un.i_2).
package tn;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;

public interface h_2 extends transport.Processor {
    boolean a(un.i_2 in, un.i_2 out) throws TException;

    @Override
    default boolean process(TProtocol in, TProtocol out) throws TException {
        return a((un.i_2) in, (un.i_2) out);
    }
}
