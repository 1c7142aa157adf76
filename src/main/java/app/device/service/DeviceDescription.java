/*
 * Pairs a ServiceDescription with a list of transport name strings and rebuilds both from an
 * un.i_2 input. read accepts field 1 only with type code 12, filling it through
 * ServiceDescription.read. It accepts field 2 only with code 15, reading that list element by
 * element.
 */
package app.device.service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class DeviceDescription implements Serializable {

    public ServiceDescription description;

    public List<String> internalTransportsSupported;

    public static final un.d_2 DESCRIPTION_FIELD_DESC = new un.d_2("description", (byte) 12, (short) 1);

    public static final un.d_2 INTERNAL_TRANSPORTS_SUPPORTED_FIELD_DESC = new un.d_2("internalTransportsSupported",
            (byte) 15, (short) 2);


    public DeviceDescription() {
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show through this
     * instance.
     */
    public DeviceDescription(ServiceDescription description, List<String> internalTransportsSupported) {
        this();
        this.description = description;
        this.internalTransportsSupported = internalTransportsSupported;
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

            switch (field.b) {

                // field 1: description
                case 1: {
                    if (field.a == 12) {
                        description = new ServiceDescription();

                        description.read(iprot);

                    } else {
                        un.l_2.a(iprot, field.a);
                    }
                    break;
                }

                // field 2: internalTransportsSupported
                case 2: {
                    if (field.a == 15) {

                        un.f_2 listHeader = iprot.k();

                        // listHeader.b sets both the capacity and the loop count: a count of 0
                        // yields an empty, non-null list, and a negative count makes the ArrayList
                        // constructor throw IllegalArgumentException.
                        internalTransportsSupported = new ArrayList<String>(listHeader.b);

                        for (int i = 0; i < listHeader.b; i++) {

                            String transport = iprot.s();

                            internalTransportsSupported.add(transport);
                        }

                        // iprot.l follows the last element and comes before the iprot.g that
                        // closes the field.
                        iprot.l();
                    } else {
                        un.l_2.a(iprot, field.a);
                    }
                    break;
                }

                default: {
                    un.l_2.a(iprot, field.a);
                    break;
                }
            }

            iprot.g();
        }

        iprot.u();
    }

}
