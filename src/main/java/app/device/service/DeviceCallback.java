/*
 * Holds a callback target made of a Device, a ServiceDescription and two optional strings, and
 * writes it to or reads it from an un.i_2 object field by field. write emits only the non-null
 * members, each under its descriptor. read rebuilds them by matching field ids 1 to 4 against the
 * type codes in those same descriptors, so the two sides must stay in step. deepEquals, hashCode
 * and the copy constructor all treat a null member as absent.
 */
package app.device.service;

import java.io.Serializable;

public final class DeviceCallback implements Serializable {

    public Device device;

    public ServiceDescription callbackService;

    public String commChannelId;

    public String connInfo;

    /**
     * Each descriptor holds the field name, the type code that read checks for that field (12 for
     * the two nested structs, 11 for the two strings) and the field id that read switches on;
     * changing an id or code here without changing the matching case in read means written values
     * are not read back.
     */
    public static final un.d_2 DEVICE_FIELD_DESC = new un.d_2("device", (byte) 12, (short) 1);

    public static final un.d_2 CALLBACK_SERVICE_FIELD_DESC = new un.d_2("callbackService", (byte) 12, (short) 2);

    public static final un.d_2 COMM_CHANNEL_ID_FIELD_DESC = new un.d_2("commChannelId", (byte) 11, (short) 3);

    public static final un.d_2 CONN_INFO_FIELD_DESC = new un.d_2("connInfo", (byte) 11, (short) 4);


    public DeviceCallback() {
    }

    /**
     * Stores the given references without copying them; commChannelId and connInfo stay null, so
     * they are neither written nor shown by toString.
     */
    public DeviceCallback(Device device, ServiceDescription callbackService) {
        this();
        this.device = device;
        this.callbackService = callbackService;
    }
    
    /**
     * Returns false at the first difference. For each member, two nulls count as equal and one
     * null against a value is unequal; present values are compared with matches for the nested
     * structs and with equals for the strings.
     */
    public boolean deepEquals(DeviceCallback that) {
        if (that == null) {
            return false;
        }

        boolean this_present_device = (this.device != null);
        boolean that_present_device = (that.device != null);

        if (this_present_device || that_present_device) {
            if (! (this_present_device && that_present_device)) {
                return false;
            }

            if (!this.device.matches(that.device)) {
                return false;
            }
        }

        boolean this_present_callbackService = (this.callbackService != null);
        boolean that_present_callbackService = (that.callbackService != null);

        if (this_present_callbackService || that_present_callbackService) {
            if (! (this_present_callbackService && that_present_callbackService)) {
                return false;
            }

            if (!this.callbackService.matches(that.callbackService)) {
                return false;
            }
        }

        boolean this_present_commChannelId = (this.commChannelId != null);
        boolean that_present_commChannelId = (that.commChannelId != null);

        if (this_present_commChannelId || that_present_commChannelId) {
            if (! (this_present_commChannelId && that_present_commChannelId)) {
                return false;
            }

            if (!this.commChannelId.equals(that.commChannelId)) {
                return false;
            }
        }

        boolean this_present_connInfo = (this.connInfo != null);
        boolean that_present_connInfo = (that.connInfo != null);

        if (this_present_connInfo || that_present_connInfo) {
            if (! (this_present_connInfo && that_present_connInfo)) {
                return false;
            }

            if (!this.connInfo.equals(that.connInfo)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Loops until the type 0 marker, dispatching on the field id in field.b and taking a value
     * only when field.a has the code listed for that id; a member whose field never arrives keeps
     * the value it held before the call.
     */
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

                // field 1: device
                case 1: {
                    // A fresh Device replaces any earlier one, so if id 1 appears twice the last
                    // occurrence wins.
                    if (field.a == 12) {
                        device = new Device();

                        device.read(iprot);

                    } else {
                        // A known id carrying a different type code goes to un.l_2.a with that
                        // code, and the member stays unchanged.
                        un.l_2.a(iprot, field.a);
                    }
                    break;
                }

                // field 2: callbackService
                case 2: {
                    if (field.a == 12) {
                        callbackService = new ServiceDescription();

                        callbackService.read(iprot);

                    } else {
                        un.l_2.a(iprot, field.a);
                    }
                    break;
                }

                // field 3: commChannelId
                case 3: {
                    if (field.a == 11) {
                        commChannelId = iprot.s();
                    } else {
                        un.l_2.a(iprot, field.a);
                    }
                    break;
                }

                // field 4: connInfo
                case 4: {
                    if (field.a == 11) {
                        connInfo = iprot.s();
                    } else {
                        un.l_2.a(iprot, field.a);
                    }
                    break;
                }

                // Ids other than 1 to 4 take the same un.l_2.a route and set nothing.
                default: {
                    un.l_2.a(iprot, field.a);
                    break;
                }
            }

            // Runs after every field, matched or not, before the next iprot.f.
            iprot.g();
        }

        iprot.u();
    }


    /**
     * Emits the non-null members in id order, each between oprot.w with its descriptor and
     * oprot.x. For example, an instance built with the two-argument constructor writes fields 1
     * and 2 and nothing for 3 and 4.
     */
    public void write(un.i_2 oprot) throws tn.g_2 {

        android.support.v4.media.e_2.v("DeviceCallback", oprot);

        if (device != null) {
            oprot.w(DEVICE_FIELD_DESC);

            device.write(oprot);

            oprot.x();
        }

        if (callbackService != null) {
            oprot.w(CALLBACK_SERVICE_FIELD_DESC);

            callbackService.write(oprot);

            oprot.x();
        }

        if (commChannelId != null) {
            oprot.w(COMM_CHANNEL_ID_FIELD_DESC);

            oprot.I(commChannelId);

            oprot.x();
        }

        if (connInfo != null) {
            oprot.w(CONN_INFO_FIELD_DESC);

            oprot.I(connInfo);

            oprot.x();
        }

        oprot.y();
        oprot.K();
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }

        if (other instanceof DeviceCallback) {

            return this.deepEquals((DeviceCallback)other);
        } else {
            return false;
        }
    }

    /**
     * For each member in declaration order, passes its presence flag to builder.d and, only when
     * present, the member itself to builder.b, then returns the builder's b field.
     */
    @Override
    public int hashCode() {
        tn.a_2 builder = new tn.a_2();

        boolean present_device = (device != null);

        builder.d(present_device);

        if (present_device) {
            builder.b(device);
        }

        boolean present_callbackService = (callbackService != null);

        builder.d(present_callbackService);

        if (present_callbackService) {
            builder.b(callbackService);
        }

        boolean present_commChannelId = (commChannelId != null);

        builder.d(present_commChannelId);

        if (present_commChannelId) {
            builder.b(commChannelId);
        }

        boolean present_connInfo = (connInfo != null);

        builder.d(present_connInfo);

        if (present_connInfo) {
            builder.b(connInfo);
        }

        return builder.b;
    }

    /**
     * device and callbackService always appear, printed as null when absent, while the two strings
     * appear only when set; with only device set, the output is DeviceCallback(device:...,
     * callbackService:null).
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("DeviceCallback");
        sb.append("(");

        sb.append("device:");
        if (device == null) {
            sb.append("null");
        } else {
            sb.append(device);
        }

        sb.append(", ");

        sb.append("callbackService:");
        if (callbackService == null) {
            sb.append("null");
        } else {
            sb.append(callbackService);
        }

        if (commChannelId != null) {
            sb.append(", ");
            sb.append("commChannelId:");
            if (commChannelId == null) {
                sb.append("null");
            } else {
                sb.append(commChannelId);
            }
        }

        if (connInfo != null) {
            sb.append(", ");
            sb.append("connInfo:");
            if (connInfo == null) {
                sb.append("null");
            } else {
                sb.append(connInfo);
            }
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public DeviceCallback(DeviceCallback other) {
        // The nested structs are copied through their own copy constructors, so changes to the
        // copy's Device or ServiceDescription leave other untouched; other must not be null.
        if (other.device != null) {
            this.device = new Device(other.device);
        }

        if (other.callbackService != null) {
            this.callbackService = new ServiceDescription(other.callbackService);
        }

        // Strings are immutable, so sharing the reference is enough for a deep copy.
        if (other.commChannelId != null) {
            this.commChannelId = other.commChannelId;
        }

        if (other.connInfo != null) {
            this.connInfo = other.connInfo;
        }

    }

}
