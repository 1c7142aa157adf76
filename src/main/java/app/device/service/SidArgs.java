package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

import java.io.Serializable;

public final class SidArgs implements Serializable {

    public static final TField SID_DESC = new TField("sid", (byte)11, (short)1);

    public String sid;

    public SidArgs() { }
    public SidArgs(
      String sid) {
        this.sid = sid;
    }


    /**
     * Assigns sid only for id 1 with type code 11, and anything else goes to TProtocolUtil.skip. Without
     * that field, sid keeps its previous value, which is null on a new instance.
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
                        this.sid = iprot.readString();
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
