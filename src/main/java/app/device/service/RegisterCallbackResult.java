/*
 * Wraps a DeviceCallback and writes it under the name registerCallback_result as field 0, with
 * type code 12.
 */
package app.device.service;

import java.io.Serializable;

public final class RegisterCallbackResult implements Serializable {
  public DeviceCallback success;

  public static final un.d_2 SUCCESS_FIELD = new un.d_2("success", (byte) 12, (short) 0);

  public RegisterCallbackResult() {
  }

  public RegisterCallbackResult(DeviceCallback success) {
            this.success = success;
  }

  public final void write(un.i_2 oprot) throws tn.g_2 {
      android.support.v4.media.e_2.v("registerCallback_result", oprot);

        // A null success writes no field at all, leaving only the calls around it.
        if (this.success != null) {
      oprot.w(SUCCESS_FIELD);
            this.success.write(oprot);
      oprot.x();
    }
    oprot.y();
    oprot.K();
  }
}
