package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class DeviceListResult implements Serializable {

    public static final TField DEVICES_DESC = new TField("devices", (byte)15, (short)1);

    public List<Device> devices;

    public DeviceListResult() { }
    public DeviceListResult(
      List<Device> devices) {
        this.devices = devices;
    }


    /**
     * Each occurrence of field 1 replaces devices with a new list rather than appending to it. A
     * missing field leaves devices unchanged, which is null on a new instance.
     */
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        
        while (true) {
            TField __field = iprot.readFieldBegin();
            if (__field.type == 0) {
                break;
            }
            switch (__field.id) {
                case 1:
                    if (__field.type == 15) {
                        {
                            TList list = iprot.readListBegin();
                            this.devices = new ArrayList<Device>(list.size);
                            for (int i = 0; i < list.size; ++i) {
                                Device element;
                                // A new Device is made for each element and filled by its own
                                // read, so list order follows the input.
                                element = new Device();
                                element.read(iprot);
                                this.devices.add(element);
                            }
                            iprot.readListEnd();
                        }
                    }  else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, __field.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

}
