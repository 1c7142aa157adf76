package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;

public final class GetDeviceResult implements Serializable {

    public static final TField SUCCESS_DESC = new TField("success", (byte)12, (short)0);

    public Device success;

    public GetDeviceResult() { }
    public GetDeviceResult(
      Device success) {
        this.success = success;
    }


    /**
     * A null success is left out, so the written result then carries no fields at all.
     */
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("getDevice_result"));
        if (this.success != null) {
            oprot.writeFieldBegin(SUCCESS_DESC);
            this.success.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

}
