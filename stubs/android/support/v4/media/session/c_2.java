// Stand-in for an R8 outline of this build (android.support.v4.media.session.c_2, not a support-library class):
// p(name, p) writes an empty struct named name (struct begin, field stop, struct end).
package android.support.v4.media.session;

import org.apache.thrift.protocol.TStruct;

public final class c_2 {
    private c_2() {
    }

    public static void p(String name, protocol.Protocol protocol) {
        protocol.writeStructBegin(new TStruct(name));
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
