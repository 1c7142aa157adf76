/*
 * Carries a ServiceDescription and a list of explorer ids, read from a Thrift struct as field 1
 * and field 2. read fills them in whatever order the fields arrive.
 */
package app.device.service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

public final class ExplorerFilterArgs implements Serializable {

    public ServiceDescription sd;
    public List<String> explorerIds;

    public ExplorerFilterArgs(ServiceDescription sd, List<String> explorerIds) {
        this.sd = sd;
        this.explorerIds = explorerIds;
    }

    public ExplorerFilterArgs() {
    }

    public static final TField SD_FIELD_DESC = new TField("sd", TType.STRUCT, (short)1);
    public static final TField EXPLORER_IDS_FIELD_DESC = new TField("explorerIds", TType.LIST, (short)2);

    
    /**
     * Stops at the stop marker. Unknown ids and wrong types are skipped, and fields that are not
     * present keep their prior values.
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
		    if (field.type == TType.STRUCT) {
			this.sd = new ServiceDescription();
			// The nested struct reads its own fields up to its own stop marker before the outer
			// loop continues.
			this.sd.read((protocol.Protocol) iprot);
		    } else { 
			TProtocolUtil.skip(iprot, field.type);
		    }
		    break;
		case 2:
		    if (field.type == TType.LIST) {
			TList _list = iprot.readListBegin();
			// The list is presized to the announced element count, and the ids keep their wire
			// order. An empty list on the wire gives an empty list, not null.
			this.explorerIds = new ArrayList<String>(_list.size);
			for (int _i = 0; _i < _list.size; ++_i)
			{
			    String _elem2;
			    
			    _elem2 = iprot.readString();
			    this.explorerIds.add(_elem2);
			}
			iprot.readListEnd();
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
