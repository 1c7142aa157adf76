package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

import java.io.Serializable;

/**
 * The Java field is named identifier, but the descriptor uses id. Renaming the field leaves the
 * descriptor name unchanged.
 */
public final class DeviceIdentifier implements Serializable {

    public static final TField ID_DESC = new TField("id", (byte)11, (short)1);

    public String identifier;

    public DeviceIdentifier() { }
    public DeviceIdentifier(
      String identifier) {
        this.identifier = identifier;
    }


    /**
     * Only id 1 with type code 11 sets identifier.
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
                        this.identifier = iprot.readString();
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
