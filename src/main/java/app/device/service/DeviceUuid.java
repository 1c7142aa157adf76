/*
 * Wraps a single uuid string read from a protocol. read() consumes field headers until one with
 * code 0, stores field 1 only when its code is 11, and hands any other field to un.l_2.a.
 */
package app.device.service;

import java.io.Serializable;

public final class DeviceUuid implements Serializable {

    public static final un.d_2 UUID_DESC = new un.d_2("uuid", (byte)11, (short)1);

    public String uuid;

    public DeviceUuid() { }
    public DeviceUuid(
      String uuid) {
        this.uuid = uuid;
    }


    public void read(un.i_2 iprot) throws tn.g_2 {
        iprot.t();
        
        while (true) {
            un.d_2 __field = iprot.f();
            if (__field.a == 0) {
                break;
            }
            switch (__field.b) {
                case 1:
                    if (__field.a == 11) {
                        // If field 1 appears more than once, each value overwrites the last, so
                        // the final one read is kept.
                        this.uuid = iprot.s();
                    }  else {
                        un.l_2.a(iprot, __field.a);
                    }
                    break;
                default:
                    un.l_2.a(iprot, __field.a);
                    break;
            }
            iprot.g();
        }
        iprot.u();
    }

}
