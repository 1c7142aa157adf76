/*
 * Carries the arguments of a search: a ServiceDescription, a list of explorer ids and an
 * accountOnly flag. read decodes them from a Thrift struct with ids 1, 2 and 3.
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

public final class SearchArgs implements Serializable {

    public ServiceDescription sd;
    public List<String> explorerIds;
    public boolean accountOnly;
    /**
     * issetFlags[0] tracks whether accountOnly was supplied, either through the three-argument
     * constructor or by read.
     */
    public boolean[] issetFlags = new boolean[1];

    public SearchArgs(ServiceDescription sd, List<String> explorerIds, boolean accountOnly) {
        this.sd = sd;
        this.explorerIds = explorerIds;
        this.accountOnly = accountOnly;
        this.issetFlags[0] = true;
    }

    public SearchArgs() {
    }

    public static final TField SD_FIELD_DESC = new TField("sd", TType.STRUCT, (short)1);
    public static final TField EXPLORER_IDS_FIELD_DESC = new TField("explorerIds", TType.LIST, (short)2);
    public static final TField ACCOUNT_ONLY_FIELD_DESC = new TField("accountOnly", TType.BOOL, (short)3);

    
    /**
     * Consumes fields until the stop marker, matching each one by id and expected type. Unknown
     * ids and wrong types are skipped, so absent fields keep their current values. After the
     * no-arg constructor those are null, or false with the flag unset.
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
			this.sd.read((protocol.Protocol) iprot);
		    } else { 
			TProtocolUtil.skip(iprot, field.type);
		    }
		    break;
		case 2:
		    if (field.type == TType.LIST) {
			TList _list = iprot.readListBegin();
			// Presized to the announced count; the ids stay in wire order, and an empty wire list
			// gives an empty, non-null list.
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
		case 3:
		    if (field.type == TType.BOOL) {
			this.accountOnly = iprot.readBool();
			// Setting the flag here lets a caller tell an explicit false apart from a missing
			// field.
			this.issetFlags[0] = true;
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
