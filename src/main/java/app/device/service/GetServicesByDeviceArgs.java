/*
 * Decodes the getServicesByDevice argument struct. read walks the field headers until the stop
 * marker and builds a fresh Device from field 1 when that field is a struct. It skips anything
 * else.
 */
package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

import java.io.Serializable;

/**
 * Arguments of getServicesByDevice: a single struct field, id 1, holding the device.
 */
public final class GetServicesByDeviceArgs implements Serializable {
  public Device device;

  public static final TField deviceDesc = new TField("device", (byte) 12, (short) 1);

  public GetServicesByDeviceArgs(Device device) {
    this.device = device;
  }

  public GetServicesByDeviceArgs() {
  }

  public final void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();

    while (true) {
      TField field = iprot.readFieldBegin();
      // Field type 0 ends the struct. device stays null if field 1 never arrived.
      if (field.type == 0) {
        iprot.readStructEnd();
        return;
      }

      switch (field.id) {
        case 1:
          // A field 1 of a non-struct type is skipped rather than rejected, which leaves device
          // untouched.
          if (field.type == 12) {
            this.device = new Device();
            this.device.read((un.i_2) iprot);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, field.type);
      }

      // Each field body, whether read or skipped, must be closed before the next header is read.
      iprot.readFieldEnd();
    }
  }
}
