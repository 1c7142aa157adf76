/*
 * Holds one Device as the success value, declared as struct-typed field 0; no read or write logic
 * lives here.
 */
package app.device.service;

import java.io.Serializable;

import protocol.TField;

public final class DeviceResult implements Serializable {
    public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
    public Device success;

    public DeviceResult(Device success) {
        this.success = success;
    }

    public DeviceResult() {
    }
}
