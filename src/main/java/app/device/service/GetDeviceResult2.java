package app.device.service;

import org.apache.thrift.protocol.TField;

import java.io.Serializable;

/**
 * Holds one DeviceServices as field 0. This class has no read or write method.
 */
public final class GetDeviceResult2 implements Serializable {
  public DeviceServices device;

  public static final TField DEVICE_FIELD_DESC = new TField("success", (byte) 12, (short) 0);

  public GetDeviceResult2(DeviceServices device) {
    this.device = device;
  }

  public GetDeviceResult2() {
  }
}
