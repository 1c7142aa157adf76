/*
 * Carries the arguments of an exchangeDeviceServices call: a DeviceServices struct and an explorer
 * id string. ServiceProcessor2 calls read on a fresh instance and then passes both fields to the
 * handler.
 */
package app.device.service;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

public final class ExchangeDeviceServicesArgs implements Serializable {

    public DeviceServices deviceServices;
    public String explorerId;

    public ExchangeDeviceServicesArgs(DeviceServices deviceServices, String explorerId) {
        this.deviceServices = deviceServices;
        this.explorerId = explorerId;
    }

    public ExchangeDeviceServicesArgs() {
    }

    public static final TField DEVICE_SERVICES_FIELD_DESC = new TField("deviceServices", TType.STRUCT, (short)1);
    public static final TField EXPLORER_ID_FIELD_DESC = new TField("explorerId", TType.STRING, (short)2);

    
    /**
     * Reads field 1 as a nested DeviceServices struct and field 2 as a string. It skips unknown
     * ids and mismatched types until the stop marker, and a field that never arrives stays null.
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
			// A new DeviceServices is created each time field 1 appears, so a repeated field 1
			// replaces the earlier value.
			this.deviceServices = new DeviceServices();
			this.deviceServices.read((un.i_2) iprot);
		    } else { 
			TProtocolUtil.skip(iprot, field.type);
		    }
		    break;
		case 2:
		    if (field.type == TType.STRING) {
			this.explorerId = iprot.readString();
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
