/*
 * Decodes the registerUserListener argument struct. read loops over field headers until the stop
 * marker, setting listener from a struct field 1 and enabled from a bool field 2. It skips every
 * other field so the stream stays aligned.
 */
package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

import java.io.Serializable;

/**
 * Arguments of registerUserListener: the listener, id 1, and whether it is enabled, id 2.
 */
public final class RegisterUserListenerArgs implements Serializable {
  public DeviceCallback listener;

  /**
   * A primitive, so on a new instance it stays false when field 2 is missing or mistyped, and a
   * missing field can't be told apart from false.
   */
  public boolean enabled;

  public static final TField listenerDesc = new TField("listener", (byte) 12, (short) 1);
  public static final TField enabledDesc = new TField("enabled", (byte) 2, (short) 2);

  public RegisterUserListenerArgs(DeviceCallback listener, boolean enabled) {
    this.listener = listener;
    this.enabled = enabled;
  }

  public RegisterUserListenerArgs() {
  }

  public final void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();

    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == 0) {
        iprot.readStructEnd();
        return;
      }

      switch (field.id) {
        case 1:
          if (field.type == 12) {
            this.listener = new DeviceCallback();
            this.listener.read((un.i_2) iprot);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2:
          // Type 2 is Thrift's bool, and any other type arriving as field 2 is skipped.
          if (field.type == 2) {
            this.enabled = iprot.readBool();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, field.type);
      }

      iprot.readFieldEnd();
    }
  }
}
