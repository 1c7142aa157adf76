// Stand-in for an R8 outline of this build (android.support.v4.media.e_2, not a support-library class): v(name, p)
// begins writing a struct named name, libthrift's p.writeStructBegin(new TStruct(name)).
package android.support.v4.media;

import org.apache.thrift.protocol.TStruct;

public final class e_2 {
    private e_2() {
    }

    public static void v(String name, protocol.Protocol protocol) {
        protocol.writeStructBegin(new TStruct(name));
    }
}
