/*
 * Thrift struct tying a Device and a ServiceDescription to a list of channel id strings, as fields
 * 1, 2 and 3. It can be built from parts or deep-copied. write encodes it to a protocol and leaves
 * absent fields out. equals and hashCode compare by field values, with null-aware checks.
 */
package app.device.service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import protocol.TField;
import protocol.TList;
import protocol.TProtocol;
import thrift.TException;

public final class ServiceEndpointData implements Serializable {
    public static final TField CHANNEL_IDS_FIELD_DESC = new TField("channelIds", (byte) 15, (short) 3);
    public static final TField DEVICE_FIELD_DESC = new TField("device", (byte) 12, (short) 1);
    public static final TField SERVICE_DESCRIPTION_FIELD_DESC = new TField("serviceDescription", (byte) 12, (short) 2);

    public List<String> channelIds;
    public Device device;
    public ServiceDescription serviceDescription;

    /**
     * Stores the arguments as given, without copying. The list is shared with the caller, so later
     * changes to it show up in this struct.
     */
    public ServiceEndpointData(Device device, ServiceDescription serviceDescription, List<String> channels) {
        this();
        this.device = device;
        this.serviceDescription = serviceDescription;
        this.channelIds = channels;
    }

    public ServiceEndpointData() {
    }

    /**
     * Deep-copies device and serviceDescription through their copy constructors and builds a new
     * list holding the same strings, so changing the copy's list does not affect the original;
     * null fields stay null.
     */
    public ServiceEndpointData(ServiceEndpointData other) {
        if (other.device != null) {
            this.device = new Device(other.device);
        }
        if (other.serviceDescription != null) {
            this.serviceDescription = new ServiceDescription(other.serviceDescription);
        }
        if (other.channelIds != null) {
            List<String> arrayList = new ArrayList<>();
            for (String str : other.channelIds) {
                arrayList.add(str);
            }
            this.channelIds = arrayList;
        }
    }

    /**
     * Emits device (field 1), serviceDescription (field 2) and channelIds (field 3, a list of
     * strings) in that order, skipping any null one, then the stop marker. Each nested struct
     * writes itself into the same protocol.
     */
    public final void write(TProtocol protocol) throws TException {
        android.support.v4.media.e_2.v("ServiceEndpointData", protocol);
        if (this.device != null) {
            protocol.writeFieldBegin(DEVICE_FIELD_DESC);
            this.device.write((un.i_2) protocol);
            protocol.writeFieldEnd();
        }
        if (this.serviceDescription != null) {
            protocol.writeFieldBegin(SERVICE_DESCRIPTION_FIELD_DESC);
            this.serviceDescription.write(protocol);
            protocol.writeFieldEnd();
        }
        if (this.channelIds != null) {
            protocol.writeFieldBegin(CHANNEL_IDS_FIELD_DESC);
            protocol.writeListBegin(new TList((byte) 11, this.channelIds.size()));
            for (String writeString : this.channelIds) {
                protocol.writeString(writeString);
            }
            protocol.writeListEnd();
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ServiceEndpointData)) {
            return false;
        }
        ServiceEndpointData serviceEndpointData = (ServiceEndpointData) obj;
        boolean thisPresent = this.device != null;
        boolean otherPresent = serviceEndpointData.device != null;
        if (thisPresent || otherPresent) {
            if (!(thisPresent && otherPresent)) {
                return false;
            }
            if (!this.device.matches(serviceEndpointData.device)) {
                return false;
            }
        }
        thisPresent = this.serviceDescription != null;
        otherPresent = serviceEndpointData.serviceDescription != null;
        if (thisPresent || otherPresent) {
            if (!(thisPresent && otherPresent)) {
                return false;
            }
            if (!this.serviceDescription.matches(serviceEndpointData.serviceDescription)) {
                return false;
            }
        }
        thisPresent = this.channelIds != null;
        otherPresent = serviceEndpointData.channelIds != null;
        if (thisPresent || otherPresent) {
            if (!(thisPresent && otherPresent)) {
                return false;
            }
            if (!this.channelIds.equals(serviceEndpointData.channelIds)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int channelIdsPresent = 1;
        tn.a_2 hashBuilder = new tn.a_2();
        int present = this.device != null ? 1 : 0;
        hashBuilder.d(present != 0);
        if (present != 0) {
            hashBuilder.b(this.device);
        }
        present = this.serviceDescription != null ? 1 : 0;
        hashBuilder.d(present != 0);
        if (present != 0) {
            hashBuilder.b(this.serviceDescription);
        }
        present = this.channelIds != null ? 1 : 0;
        if (present == 0) {
            channelIdsPresent = 0;
        }
        hashBuilder.d(channelIdsPresent != 0);
        if (channelIdsPresent != 0) {
            hashBuilder.b(this.channelIds);
        }
        return hashBuilder.b;
    }

    @Override
    public final String toString() {
        StringBuffer appendTo = new StringBuffer("ServiceEndpointData(");
        appendTo.append("device:");
        if (this.device == null) {
            appendTo.append("null");
        } else {
            appendTo.append(this.device);
        }
        appendTo.append(", ");
        appendTo.append("serviceDescription:");
        if (this.serviceDescription == null) {
            appendTo.append("null");
        } else {
            appendTo.append(this.serviceDescription);
        }
        appendTo.append(", ");
        appendTo.append("channelIds:");
        if (this.channelIds == null) {
            appendTo.append("null");
        } else {
            appendTo.append(this.channelIds);
        }
        return appendTo.append(")").toString();
    }
}
