/*
 * Wraps one device identifier string and fills it from a protocol reader. read() loops over field
 * headers, keeps field 1 when its code is 11, and hands every other field to un.l_2.a.
 */
package app.device.service;

import java.io.Serializable;

public final class DeviceIdentifier implements Serializable {

    /**
     * The descriptor names the field id while the Java field is identifier; read() keys only on id
     * 1 and code 11, not on the name.
     */
    public static final un.d_2 ID_DESC = new un.d_2("id", (byte)11, (short)1);

    public String identifier;

    public DeviceIdentifier() { }
    public DeviceIdentifier(
      String identifier) {
        this.identifier = identifier;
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
                        this.identifier = iprot.s();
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
