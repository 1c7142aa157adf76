/*
 * Holds a uuid string decoded from field 1 of an incoming Thrift struct.
 */
package app.device.service;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

public final class UuidRequest implements Serializable {

    public String uuid;

    public UuidRequest(String uuid) {
        this.uuid = uuid;
    }

    public UuidRequest() {
    }

    public static final TField UUID_FIELD_DESC = new TField("uuid", TType.STRING, (short)1);

    
    /**
     * Reads fields until the stop marker and keeps field 1 only when it is a STRING. Other ids and
     * types are skipped, so a missing uuid leaves the field at its previous value, which is null
     * after the no-arg constructor.
     */
    public final void read(TProtocol iprot) throws TException
    {
	TField field;
	
	iprot.readStructBegin();
	while (true) {
	    field = iprot.readFieldBegin();
	    if (field.type == TType.STOP) { 
		break;
	    }
	    switch (field.id)
	    {
		case 1:
		    if (field.type == TType.STRING) {
			this.uuid = iprot.readString();
		    } else { 
			TProtocolUtil.skip(iprot, field.type);
		    }
		    break;
		default:
		    TProtocolUtil.skip(iprot, field.type);
		    break;
	    }
	    iprot.readFieldEnd();
	}
	iprot.readStructEnd();
    }
}
