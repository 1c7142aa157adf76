package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;

/**
 * Has no fields, so write passes only its name and oprot to c_2.p.
 */
public final class DeregisterExporterResult implements Serializable {
  public DeregisterExporterResult() {
  }

  public final void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(new TStruct("deregisterDataExporter_result")); oprot.writeFieldStop(); oprot.writeStructEnd();
  }
}
