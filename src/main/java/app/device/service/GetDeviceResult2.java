/*
 * Wraps one DeviceServices value whose descriptor uses the name success and field id 0; it defines
 * no read or write.
 */
package app.device.service;

import java.io.Serializable;

public final class GetDeviceResult2 implements Serializable {
  public DeviceServices device;

  public static final un.d_2 DEVICE_FIELD_DESC = new un.d_2("success", (byte) 12, (short) 0);

  public GetDeviceResult2(DeviceServices device) {
    this.device = device;
  }

  public GetDeviceResult2() {
  }
}
