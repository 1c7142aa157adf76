/*
 * Holds discoverability settings (a flag, a timeout and a list of explorer ids) and fills them
 * from a protocol reader. The two primitive fields cannot be null, so __isset records whether each
 * was assigned: index 0 for isDiscoverable and index 1 for timeout. Both constructors allocate the
 * array. The full constructor marks both entries, and read() marks each one as it decodes it.
 */
package app.device.service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class DiscoveryConfig implements Serializable {

    public static final un.d_2 IS_DISCOVERABLE_DESC = new un.d_2("isDiscoverable", (byte)2, (short)1);

    public static final un.d_2 TIMEOUT_DESC = new un.d_2("timeout", (byte)8, (short)2);

    public static final un.d_2 EXPLORER_IDS_DESC = new un.d_2("explorerIds", (byte)15, (short)3);

    public boolean isDiscoverable;

    public int timeout;

    public List<String> explorerIds;

    /**
     * Both flags start false, so code reading this object can tell default values from ones that
     * were supplied.
     */
    public DiscoveryConfig() {
        this.__isset = new boolean[2];
    }
    public DiscoveryConfig(
      boolean isDiscoverable,
      int timeout,
      List<String> explorerIds) {
        this.__isset = new boolean[2];
        this.isDiscoverable = isDiscoverable;
        this.__isset[0] = true;
        this.timeout = timeout;
        this.__isset[1] = true;
        // explorerIds is a reference, so it needs no flag; null stands for an absent list.
        this.explorerIds = explorerIds;
    }



    // Marks which primitive fields (isDiscoverable, timeout) have been set
    public boolean[] __isset;

    public void read(un.i_2 iprot) throws tn.g_2 {
        iprot.t();
        
        while (true) {
            un.d_2 __field = iprot.f();
            if (__field.a == 0) {
                break;
            }
            switch (__field.b) {
                case 1:
                    if (__field.a == 2) {
                        this.isDiscoverable = iprot.c();
                        // The flag is set only after a value of code 2 arrives; a field 1 with
                        // another code leaves it as it was.
                        this.__isset[0] = true;
                    }  else {
                        un.l_2.a(iprot, __field.a);
                    }
                    break;
                case 2:
                    if (__field.a == 8) {
                        this.timeout = iprot.i();
                        this.__isset[1] = true;
                    }  else {
                        un.l_2.a(iprot, __field.a);
                    }
                    break;
                case 3:
                    if (__field.a == 15) {
                        {
                            un.f_2 list = iprot.k();
                            // The list is sized from the count in its header, and each element is
                            // read as a string. A new list replaces any earlier one.
                            this.explorerIds = new ArrayList<String>(list.b);
                            for (int i = 0; i < list.b; ++i) {
                                String element;
                                element = iprot.s();
                                this.explorerIds.add(element);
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
