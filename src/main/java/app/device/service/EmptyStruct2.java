package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

import java.io.Serializable;

/**
 * Has no fields. read loops until type code 0 and passes every field to un.l_2.a.
 */
public final class EmptyStruct2 implements Serializable {


    // Skips every field, since this struct has none
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        
        while (true) {
            TField __field = iprot.readFieldBegin();
            if (__field.type == 0) {
                break;
            }
            switch (__field.id) {
                default:
                    TProtocolUtil.skip(iprot, __field.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

}
