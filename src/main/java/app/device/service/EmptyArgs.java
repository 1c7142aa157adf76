/*
 * Reads a Thrift struct that declares no fields, skipping every incoming field up to the stop
 * marker so unknown data is consumed rather than misparsed.
 */
package app.device.service;

import java.io.Serializable;

import protocol.TProtocol;
import protocol.TProtocolUtil;
import thrift.TException;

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
