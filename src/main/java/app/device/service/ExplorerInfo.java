package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Defines only read(), with no equals or hashCode, so instances compare by identity.
 */
public final class ExplorerInfo implements Serializable {
    public Device remoteDevice;
    public List<ServiceDescription> serviceDescriptions;
    public String explorerId;
    public final static TField REMOTE_DEVICE_FIELD = new TField("remoteDevice", (byte)12, (short)1);
    public final static TField SERVICE_DESCRIPTIONS_FIELD = new TField("serviceDescriptions",
            (byte)15, (short)2);
    public final static TField EXPLORER_ID_FIELD = new TField("explorerId", (byte)11, (short)3);

    /**
     * The list is stored as given, not copied, so later changes to it show through.
     */
    public ExplorerInfo(Device remoteDevice, List<ServiceDescription> serviceDescriptions, String explorerId) {
        this.remoteDevice = remoteDevice;
        this.serviceDescriptions = serviceDescriptions;
        this.explorerId = explorerId;
    }

    public ExplorerInfo() {
    }

    public void read(TProtocol oprot) throws TException {
        oprot.readStructBegin();
        while (true) {
            TField field = oprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    if (field.type == 12) {
                        this.remoteDevice = new Device();
                        this.remoteDevice.read(oprot);
                    } else {
                        TProtocolUtil.skip(oprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 15) {
                        // list.size comes from the input and serves as both capacity and loop
                        // bound. A negative size makes the ArrayList constructor throw
                        // IllegalArgumentException. Size 0 gives an empty, non-null list.
                        TList list = oprot.readListBegin();
                        // Each read replaces the list instead of appending to an earlier one.
                        this.serviceDescriptions = new ArrayList<ServiceDescription>(list.size);
                        for (int idx = 0; idx < list.size; ++idx) {
                            ServiceDescription elem = new ServiceDescription();
                            elem.read(oprot);
                            this.serviceDescriptions.add(elem);
                        }
                        oprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(oprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 11) {
                        this.explorerId = oprot.readString();
                    } else {
                        TProtocolUtil.skip(oprot, field.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(oprot, field.type);
                    break;
            }
            oprot.readFieldEnd();
        }
        oprot.readStructEnd();
    }

}
