/*
 * Writes a search_result struct with no fields, only the struct begin, the stop marker and the
 * struct end, as the reply body of a search call.
 */
package app.device.service;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

public final class SearchResult implements Serializable {

    public SearchResult() {
    }

    public final void write(TProtocol oprot) throws TException
    {
	oprot.writeStructBegin(new TStruct("search_result"));
	oprot.writeFieldStop();
	oprot.writeStructEnd();
    }
}
