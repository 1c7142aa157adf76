/*
 * Reads a struct from the protocol but keeps nothing. Every field header, whatever its id, goes to
 * un.l_2.a, and the loop ends at a header whose code is 0.
 */
package app.device.service;

import java.io.Serializable;

public final class EmptyStruct2 implements Serializable {


    // Skips every field, since this struct has none
    public void read(un.i_2 iprot) throws tn.g_2 {
        iprot.t();
        
        while (true) {
            un.d_2 __field = iprot.f();
            if (__field.a == 0) {
                break;
            }
            switch (__field.b) {
                default:
                    un.l_2.a(iprot, __field.a);
                    break;
            }
            iprot.g();
        }
        iprot.u();
    }

}
