/*
 * Holds no data: read takes fields until the type 0 marker and hands each one, whatever its id, to
 * un.l_2.a without storing anything.
 */
package app.device.service;

import java.io.Serializable;

public final class EmptyStruct implements Serializable {

    public EmptyStruct() {
    }

    public void read(un.i_2 iprot) throws tn.g_2 {
        un.d_2 field;

        iprot.t();

        while (true) {
            field = iprot.f();

            // type 0 ends the struct
            if (field.a == 0) {
                break;
            }

            un.l_2.a(iprot, field.a);

            iprot.g();
        }

        iprot.u();
    }

}
