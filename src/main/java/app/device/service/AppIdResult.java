/*
 * Holds the string answer of a getAppId call and writes it as a Thrift struct named
 * getAppId_result, with the value in field 0 when present.
 */
package app.device.service;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public final class AppIdResult implements Serializable {

    public String appId;

    public AppIdResult(String appId) {
        this.appId = appId;
    }

    public AppIdResult() {
    }

    public static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRING, (short)0);
    
    public final void write(TProtocol oprot) throws TException
    {
	oprot.writeStructBegin(new TStruct("getAppId_result"));
	// A null appId writes no field at all, so the reader gets a struct that holds only the stop
	// marker.
	if (this.appId != null) {
	    oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
	    oprot.writeString(this.appId);
	    oprot.writeFieldEnd();
	}
	oprot.writeFieldStop();
	oprot.writeStructEnd();
    }
}
