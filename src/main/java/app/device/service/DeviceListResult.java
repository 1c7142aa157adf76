/*
 * Decodes a list of Device records into devices. For field 1 with code 15, read() takes a count
 * from the list header and sizes the ArrayList to it. It then reads that many Device objects in
 * order; other ids or codes go to un.l_2.a.
 */
package app.device.service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class DeviceListResult implements Serializable {

    public static final un.d_2 DEVICES_DESC = new un.d_2("devices", (byte)15, (short)1);

    public List<Device> devices;

    public DeviceListResult() { }
    public DeviceListResult(
      List<Device> devices) {
        this.devices = devices;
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
                    if (__field.a == 15) {
                        {
                            un.f_2 list = iprot.k();
                            // The list is replaced, not appended to, so a second field 1 in the
                            // same input discards the earlier devices. A count of 0 gives an empty
                            // list rather than null.
                            this.devices = new ArrayList<Device>(list.b);
                            for (int i = 0; i < list.b; ++i) {
                                Device element;
                                element = new Device();
                                element.read(iprot);
                                this.devices.add(element);
                            }
                            iprot.l();
                        }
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
