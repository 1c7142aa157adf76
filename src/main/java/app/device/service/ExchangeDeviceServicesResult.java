/*
 * Holds the DeviceServices returned by exchangeDeviceServices. ServiceProcessor2 writes success as
 * field 0 through SUCCESS_FIELD_DESC and leaves it out when it is null.
 */
package app.device.service;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TType;

public final class ExchangeDeviceServicesResult implements Serializable {

    public DeviceServices success;

    public ExchangeDeviceServicesResult(DeviceServices success) {
        this.success = success;
    }

    public ExchangeDeviceServicesResult() {
    }

    public static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short)0);
    
}
