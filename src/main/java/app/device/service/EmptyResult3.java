/*
 * Decodes a field-less Thrift result struct by skipping each field it meets until the stop marker,
 * keeping the stream aligned for later reads.
 */
package app.device.service;

import java.io.Serializable;

import protocol.TProtocol;
import protocol.TProtocolUtil;
import thrift.TException;

public final class EmptyResult3 implements Serializable {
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
