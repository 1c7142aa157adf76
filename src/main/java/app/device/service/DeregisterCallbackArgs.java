/*
 * Decodes the deregisterCallback argument struct from a Thrift protocol. read loops over field
 * headers until the stop marker and fills listener from field 1 when that field carries a struct.
 * It skips every other field, so unknown or mistyped fields leave the stream aligned for the next
 * header.
 */
package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

import java.io.Serializable;

/**
 * Arguments of deregisterCallback: a single struct field, id 1, holding the listener.
 */
public final class DeregisterCallbackArgs implements Serializable {
  public DeviceCallback listener;

  public static final TField listenerDesc = new TField("listener", (byte) 12, (short) 1);

  public DeregisterCallbackArgs(DeviceCallback listener) {
    this.listener = listener;
  }

  public DeregisterCallbackArgs() {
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
          // A field 1 of any other type is skipped, so listener keeps whatever it held before,
          // which is null on a new instance.
          if (field.type == 12) {
            this.listener = new DeviceCallback();
            this.listener.read((un.i_2) iprot);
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
