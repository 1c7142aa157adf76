package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

import java.io.Serializable;

public final class DeviceUuid implements Serializable {

    public static final TField UUID_DESC = new TField("uuid", (byte)11, (short)1);

    public String uuid;

    public DeviceUuid() { }
    public DeviceUuid(
      String uuid) {
        this.uuid = uuid;
    }


    /**
     * Assigns uuid only for id 1 with type code 11, and anything else goes to un.l_2.a. Without
     * that field, uuid keeps its previous value, which is null on a new instance.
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
                    if (__field.type == 11) {
                        this.uuid = iprot.readString();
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
