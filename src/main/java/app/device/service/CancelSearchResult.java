package app.device.service;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

/**
 * Reply struct with no fields.
 */
public final class CancelSearchResult implements Serializable {
    public final void write(TProtocol protocol) throws TException {
        protocol.writeStructBegin(new TStruct("cancelSearch_result")); protocol.writeFieldStop(); protocol.writeStructEnd();
    }
}
