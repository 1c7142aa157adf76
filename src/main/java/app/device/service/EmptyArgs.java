package app.device.service;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

/**
 * Reads an argument struct with no fields. Anything sent before the stop marker is skipped and
 * ignored.
 */
public final class EmptyArgs implements Serializable {
    public final void read(TProtocol protocol) throws TException {
        protocol.readStructBegin();
        byte type;
        while ((type = protocol.readFieldBegin().type) != (byte) 0) {
            TProtocolUtil.skip(protocol, type);
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
    }
}
