/*
 * Pairs a Device with a list of its ServiceDescriptions and moves both through un.i_2 objects.
 * write emits each non-null member under its descriptor; the list goes out as a header carrying
 * code 12 and the size, followed by each element's own write. read rebuilds both members by field
 * id and type code. equals and hashCode treat a null member as absent, and the copy constructor
 * copies the list element by element.
 */
package app.device.service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class DeviceServices implements Serializable {

    public Device device;

    public List<ServiceDescription> services;

    public static final un.d_2 DEVICE_FIELD_DESC = new un.d_2("device", (byte) 12, (short) 1);

    /**
     * Code 15 marks the list field; read accepts field 2 only with this code.
     */
    public static final un.d_2 SERVICES_FIELD_DESC = new un.d_2("services", (byte) 15, (short) 2);


    public DeviceServices() {
    }

    public DeviceServices(Device device, List<ServiceDescription> services) {
        this();
        this.device = device;
        this.services = services;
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

                // field 1: device
                case 1: {
                    if (field.a == 12) {
                        device = new Device();

                        device.read(iprot);

                    } else {
                        un.l_2.a(iprot, field.a);
                    }
                    break;
                }

                // field 2: services
                case 2: {
                    if (field.a == 15) {

                        un.f_2 listHeader = iprot.k();

                        // The capacity and the loop count both come from listHeader.b. Each
                        // element is a new ServiceDescription filled by its own read, so the list
                        // keeps the order in which write emitted the elements.
                        services = new ArrayList<ServiceDescription>(listHeader.b);

                        for (int i = 0; i < listHeader.b; i++) {

                            ServiceDescription service = new ServiceDescription();

                            service.read(iprot);

                            services.add(service);
                        }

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


    public void write(un.i_2 oprot) throws tn.g_2 {

        android.support.v4.media.e_2.v("DeviceServices", oprot);

        if (device != null) {
            oprot.w(DEVICE_FIELD_DESC);

            device.write(oprot);

            oprot.x();
        }

        // A null list is left out entirely, while an empty list is written as a header of size 0
        // with no elements; a null element makes service.write throw NullPointerException.
        if (services != null) {
            oprot.w(SERVICES_FIELD_DESC);

            oprot.C(new un.f_2((byte) 12, services.size()));

            for (ServiceDescription service : services) {
                service.write(oprot);
            }

            oprot.D();

            oprot.x();
        }

        oprot.y();
        oprot.K();
    }

    /**
     * For each member, both null counts as equal and one null as unequal. device is compared with
     * matches, and services with List.equals, which compares the elements in order through
     * ServiceDescription.equals.
     */
    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }

        if (other instanceof DeviceServices) {

            DeviceServices that = (DeviceServices) other;

            boolean this_present_device = (device != null);
            boolean that_present_device = (that.device != null);

            if (this_present_device || that_present_device) {
                if (! (this_present_device && that_present_device)) {
                    return false;
                }

                if (!device.matches(that.device)) {
                    return false;
                }
            }

            boolean this_present_services = (services != null);
            boolean that_present_services = (that.services != null);

            if (this_present_services || that_present_services) {
                if (! (this_present_services && that_present_services)) {
                    return false;
                }

                if (!services.equals(that.services)) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Hashes device and then services: each passes its presence flag to builder.d and, when
     * present, the member to builder.b.
     */
    @Override
    public int hashCode() {
        tn.a_2 builder = new tn.a_2();

        boolean present_device = (device != null);

        builder.d(present_device);

        if (present_device) {
            builder.b(device);
        }

        boolean present_services = (services != null);

        builder.d(present_services);

        if (present_services) {
            builder.b(services);
        }

        return builder.b;
    }

    /**
     * Both members always appear, with null shown for an absent one.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("DeviceServices");
        sb.append("(");

        sb.append("device:");
        if (device == null) {
            sb.append("null");
        } else {
            sb.append(device);
        }

        sb.append(", ");

        sb.append("services:");
        if (services == null) {
            sb.append("null");
        } else {
            sb.append(services);
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public DeviceServices(DeviceServices other) {
        if (other.device != null) {
            this.device = new Device(other.device);
        }

        if (other.services != null) {

            // Each element goes through the ServiceDescription copy constructor into a new
            // ArrayList, so edits to either list or its elements don't reach the other; the copy
            // is an ArrayList whatever list type other held.
            ArrayList<ServiceDescription> servicesCopy = new ArrayList<ServiceDescription>();

            for (ServiceDescription service : other.services) {
                servicesCopy.add(new ServiceDescription(service));
            }

            this.services = servicesCopy;
        }

    }

}
