package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;

public final class ConnectionInfoResult implements Serializable {

    public static final TField SUCCESS_DESC = new TField("success", (byte)12, (short)0);

    public ConnectionInfo success;

    public ConnectionInfoResult() { }
    public ConnectionInfoResult(
      ConnectionInfo success) {
        this.success = success;
    }


    /**
     * A null success is left out, so the written struct then has no fields. success uses id 0.
     */
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("getConnectionInfo_result"));
        if (this.success != null) {
            oprot.writeFieldBegin(SUCCESS_DESC);
            this.success.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

}
