package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;

/**
 * Carries no fields; write only passes the struct name to the helper.
 */
public final class SetDiscoverableResult implements Serializable {


    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("setDiscoverable_result")); oprot.writeFieldStop(); oprot.writeStructEnd();
    }

}
