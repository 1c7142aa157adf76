/*
 * Writes the searchAll_result struct with no fields, so the reply body is only the stop marker
 * inside the struct.
 */
package app.device.service;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

public final class SearchAllResult implements Serializable {

    public SearchAllResult() {
    }

    public final void write(TProtocol oprot) throws TException
    {
	oprot.writeStructBegin(new TStruct("searchAll_result"));
	oprot.writeFieldStop();
	oprot.writeStructEnd();
    }
}
