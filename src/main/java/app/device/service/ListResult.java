/*
 * Holds a single DeviceServices result, which SUCCESS_FIELD_DESC describes as field 0 with code
 * 12.
 */
package app.device.service;

import java.io.Serializable;

public final class ListResult implements Serializable {

    public static final un.d_2 SUCCESS_FIELD_DESC = new un.d_2("success", (byte)12, (short)0);

    public DeviceServices success;

    public ListResult() { }
    public ListResult(
      DeviceServices success) {
        this.success = success;
    }


}
