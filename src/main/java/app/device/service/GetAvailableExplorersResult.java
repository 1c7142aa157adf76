/*
 * Holds the explorer ids returned by getAvailableExplorers and writes them as the
 * getAvailableExplorers_result struct, with the list in field 0.
 */
package app.device.service;

import java.io.Serializable;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public final class GetAvailableExplorersResult implements Serializable {

    public List<String> explorers;

    public GetAvailableExplorersResult(List<String> explorers) {
        this.explorers = explorers;
    }

    public GetAvailableExplorersResult() {
    }

    public static final TField SUCCESS_FIELD_DESC = new TField("success", TType.LIST, (short)0);
    
    public final void write(TProtocol oprot) throws TException
    {
	oprot.writeStructBegin(new TStruct("getAvailableExplorers_result"));
	if (this.explorers != null) {
	    oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
	    // The list header declares the element type and count, and exactly that many strings must
	    // follow. For example, three ids write a STRING list of size 3. An empty list still writes
	    // the field.
	    oprot.writeListBegin(new TList(TType.STRING, this.explorers.size()));
	    for (String item : this.explorers) {
		oprot.writeString(item);
	    }
	    oprot.writeListEnd();
	    oprot.writeFieldEnd();
	}
	oprot.writeFieldStop();
	oprot.writeStructEnd();
    }
}
