package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import java.io.Serializable;

/**
 * Has no fields. read() only passes the name "deregisterCallback_result" on.
 */
public final class DeregisterCallbackResult implements Serializable {
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("deregisterCallback_result")); oprot.writeFieldStop(); oprot.writeStructEnd();
    }

}
