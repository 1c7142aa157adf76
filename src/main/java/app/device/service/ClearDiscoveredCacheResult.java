package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;

/**
 * Has no fields and no read; write sends only the result name.
 */
public final class ClearDiscoveredCacheResult implements Serializable {

    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("clearDiscoveredCache_result")); oprot.writeFieldStop(); oprot.writeStructEnd();
    }

}
