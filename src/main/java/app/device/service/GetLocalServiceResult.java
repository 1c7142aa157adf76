/*
 * Holds the ServiceDescription answered by getLocalService and writes it as that call's reply
 * struct: the service as field 0 when present, then the stop marker.
 */
package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;

public final class GetLocalServiceResult implements Serializable {

    /**
     * Type 12 marks field 0 as a nested struct, which ServiceDescription writes itself.
     */
    public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte)12, (short)0);

    public ServiceDescription success;

    public GetLocalServiceResult() { }
    public GetLocalServiceResult(
      ServiceDescription success) {
        this.success = success;
    }


    /**
     * A null success is left out, so the written struct then has no fields. success uses id 0.
     */
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("getLocalService_result"));
        if (this.success != null) {
            oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
            // The cast needs the protocol object to also be a protocol.Protocol, or it throws
            // ClassCastException.
            this.success.write((protocol.Protocol) oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

}
