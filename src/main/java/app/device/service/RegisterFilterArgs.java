/*
 * Carries a filter registration's arguments, a string-to-string filter map and a DeviceCallback.
 * read fills them from a Thrift struct where the map is field 1 and the callback is field 2.
 */
package app.device.service;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

public final class RegisterFilterArgs implements Serializable {

    public Map<String, String> filter;
    public DeviceCallback callback;

    public RegisterFilterArgs(Map<String, String> filter, DeviceCallback callback) {
        this.filter = filter;
        this.callback = callback;
    }

    public RegisterFilterArgs() {
    }

    private static final TField FILTER_FIELD_DESC = new TField("filter", TType.MAP, (short)1);
    private static final TField CALLBACK_FIELD_DESC = new TField("callback", TType.STRUCT, (short)2);

    
    /**
     * Reads until the stop marker, skipping ids it does not know and known ids with the wrong
     * type. If a field never arrives, its value is left unchanged, so it is null on a fresh
     * instance.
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
		    if (field.type == TType.MAP) {
			TMap map = iprot.readMapBegin();
			// Capacity is twice the announced size so the map fills without rehashing under the
			// default 0.75 load factor; 4 entries get capacity 8. Repeated keys keep the last
			// value read.
			this.filter = new HashMap<String, String>(2*map.size);
			for (int i = 0; i < map.size; i++) {
			    String key = iprot.readString();
			    String value = iprot.readString();
			    this.filter.put(key, value);
			}
			iprot.readMapEnd();
		    } else { 
			TProtocolUtil.skip(iprot, field.type);
		    }
		    break;
		case 2:
		    if (field.type == TType.STRUCT) {
			this.callback = new DeviceCallback();
			this.callback.read((un.i_2) iprot);
		    } else { 
			// Skipping a mistyped field consumes exactly its bytes, so the following field is
			// still read correctly.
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
