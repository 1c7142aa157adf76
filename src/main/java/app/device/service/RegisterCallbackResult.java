package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;

public final class RegisterCallbackResult implements Serializable {
  public DeviceCallback success;

  /**
   * Uses id 0, unlike the ids from 1 used by the other structs here.
   */
  public static final TField SUCCESS_FIELD = new TField("success", (byte) 12, (short) 0);

  public RegisterCallbackResult() {
  }

  public RegisterCallbackResult(DeviceCallback success) {
            this.success = success;
  }

  public final void write(TProtocol oprot) throws TException {
      oprot.writeStructBegin(new TStruct("registerCallback_result"));

        // A null success writes no field between the opening and closing calls.
        if (this.success != null) {
      oprot.writeFieldBegin(SUCCESS_FIELD);
            this.success.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
