package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;

/**
 * Has no fields and no read; write passes only the result name to c_2.p.
 */
public final class RegisterDataExporterResult implements Serializable {

    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("registerDataExporter_result")); oprot.writeFieldStop(); oprot.writeStructEnd();
    }

}
