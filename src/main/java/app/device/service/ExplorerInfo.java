/*
 * Bundles a remote Device, a list of ServiceDescriptions and an explorer id string as fields 1 to
 * 3. It can be filled only from a Protocol, through read().
 */
package app.device.service;

import common.UnsupportedTransportException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import protocol.FieldHeader;
import protocol.ListHeader;
import protocol.Protocol;
import protocol.ProtocolUtil;

public final class ExplorerInfo implements Serializable {
    public Device remoteDevice;
    public List<ServiceDescription> serviceDescriptions;
    public String explorerId;
    public final static FieldHeader REMOTE_DEVICE_FIELD = new FieldHeader("remoteDevice", (byte)12, (short)1);
    /**
     * Type code 15 is the one read() expects for this list, and it reads each element as a
     * ServiceDescription.
     */
    public final static FieldHeader SERVICE_DESCRIPTIONS_FIELD = new FieldHeader("serviceDescriptions",
            (byte)15, (short)2);
    public final static FieldHeader EXPLORER_ID_FIELD = new FieldHeader("explorerId", (byte)11, (short)3);

    public ExplorerInfo(Device remoteDevice, List<ServiceDescription> serviceDescriptions, String explorerId) {
        this.remoteDevice = remoteDevice;
        this.serviceDescriptions = serviceDescriptions;
        this.explorerId = explorerId;
    }

    public ExplorerInfo() {
    }

    /**
     * Reads fields in any order until a type-0 header and skips unknown ids or known ids with the
     * wrong type. A field that never arrives keeps its old value.
     */
    public void read(Protocol oprot) throws UnsupportedTransportException {
        oprot.readStructBegin();
        while (true) {
            FieldHeader field = oprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    if (field.type == 12) {
                        this.remoteDevice = new Device();
                        this.remoteDevice.read((un.i_2) oprot);
                    } else {
                        ProtocolUtil.skip(oprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 15) {
                        // The list header's size presizes the ArrayList and drives the loop. E.g.
                        // a size of 3 reads three ServiceDescriptions and adds them in stream
                        // order, while a size of 0 yields an empty list, not null. A negative size
                        // makes the ArrayList constructor throw IllegalArgumentException. A
                        // repeated field 2 replaces the list rather than appending to it.
                        org.apache.thrift.protocol.TList list = oprot.readListBegin();
                        this.serviceDescriptions = new ArrayList<ServiceDescription>(list.size);
                        for (int idx = 0; idx < list.size; ++idx) {
                            ServiceDescription elem = new ServiceDescription();
                            elem.read(oprot);
                            this.serviceDescriptions.add(elem);
                        }
                        oprot.readListEnd();
                    } else {
                        ProtocolUtil.skip(oprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 11) {
                        this.explorerId = oprot.readString();
                    } else {
                        ProtocolUtil.skip(oprot, field.type);
                    }
                    break;
                default:
                    ProtocolUtil.skip(oprot, field.type);
                    break;
            }
            oprot.readFieldEnd();
        }
        oprot.readStructEnd();
    }

}
