/*
 * Holds the ConnectionInfo answer of getConnectionInfo2 and writes it as the
 * getConnectionInfo2_result struct, with field 0 carrying the nested struct.
 */
package app.device.service;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public final class GetConnectionInfo2Result implements Serializable {

    public ConnectionInfo success;

    public GetConnectionInfo2Result(ConnectionInfo success) {
        this.success = success;
    }

    public GetConnectionInfo2Result() {
    }

    public static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short)0);
    
    public final void write(TProtocol oprot) throws TException
    {
	oprot.writeStructBegin(new TStruct("getConnectionInfo2_result"));
	// When success is null, the struct holds only the stop marker. Otherwise the nested
	// ConnectionInfo writes its own fields between the field begin and field end.
	if (this.success != null) {
	    oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
	    this.success.write((protocol.Protocol) oprot);
	    oprot.writeFieldEnd();
	}
	oprot.writeFieldStop();
	oprot.writeStructEnd();
    }
}
