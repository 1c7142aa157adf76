package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

import java.io.Serializable;

/**
 * Has no fields of its own.
 */
public final class EmptyStruct implements Serializable {

    public EmptyStruct() {
    }

    public void read(TProtocol iprot) throws TException {
        TField field;

        iprot.readStructBegin();

        while (true) {
            field = iprot.readFieldBegin();

            // type 0 ends the struct
            if (field.type == 0) {
                break;
            }

            // Every field goes to un.l_2.a whatever its id, so nothing is stored.
            TProtocolUtil.skip(iprot, field.type);

            iprot.readFieldEnd();
        }

        iprot.readStructEnd();
    }

}
