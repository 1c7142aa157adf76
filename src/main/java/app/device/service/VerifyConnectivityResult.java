package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;

/**
 * Has no fields; write passes only the name verifyConnectivity_result.
 */
public final class VerifyConnectivityResult implements Serializable {


    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("verifyConnectivity_result")); oprot.writeFieldStop(); oprot.writeStructEnd();
    }

}
