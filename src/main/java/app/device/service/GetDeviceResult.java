/*
 * Wraps the Device returned by getDevice. write() passes the name getDevice_result with the
 * protocol to e_2.v and emits SUCCESS_DESC and the device only when it is non-null, so a null
 * device yields no field.
 */
package app.device.service;

import java.io.Serializable;

public final class GetDeviceResult implements Serializable {

    public static final un.d_2 SUCCESS_DESC = new un.d_2("success", (byte)12, (short)0);

    public Device success;

    public GetDeviceResult() { }
    public GetDeviceResult(
      Device success) {
        this.success = success;
    }


    public void write(un.i_2 oprot) throws tn.g_2 {
        android.support.v4.media.e_2.v("getDevice_result", oprot);
        if (this.success != null) {
            oprot.w(SUCCESS_DESC);
            this.success.write(oprot);
            oprot.x();
        }
        oprot.y();
        oprot.K();
    }

}
