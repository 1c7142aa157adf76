/*
 * Writes an empty removeRegistrarListener_result struct, made of the struct begin, the stop marker
 * and the struct end, for a reply that carries no value.
 */
package app.device.service;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

public final class RemoveRegistrarListenerResult implements Serializable {

    public RemoveRegistrarListenerResult() {
    }

    public final void write(TProtocol oprot) throws TException
    {
	oprot.writeStructBegin(new TStruct("removeRegistrarListener_result"));
	oprot.writeFieldStop();
	oprot.writeStructEnd();
    }
}
