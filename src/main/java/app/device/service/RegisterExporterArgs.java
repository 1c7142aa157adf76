package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Arguments for registering an exporter. read fills only fields present in the input, so absent
 * ones keep their earlier values, which is null on a new instance.
 */
public final class RegisterExporterArgs implements Serializable {
  public Device remoteDevice;
  public List<ServiceDescription> serviceDescriptions;
  public String explorerId;

  /**
   * Each descriptor's byte and short must match the type check and case id used in read; change
   * them together.
   */
  public static final TField REMOTE_DEVICE_FIELD = new TField("remoteDevice", (byte) 12, (short) 1);
  public static final TField SERVICE_DESCRIPTIONS_FIELD = new TField("serviceDescriptions", (byte) 15, (short) 2);
  public static final TField EXPLORER_ID_FIELD = new TField("explorerId", (byte) 11, (short) 3);

  public RegisterExporterArgs() {
  }

  public RegisterExporterArgs(Device remoteDevice, List<ServiceDescription> serviceDescriptions, String explorerId) {
            this.remoteDevice = remoteDevice;
    this.serviceDescriptions = serviceDescriptions;
    this.explorerId = explorerId;
  }

  public final void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      // A field whose type code is 0 ends the struct.
      if (schemeField.type == 0) {
        break; // out of while (true)
                    }
      switch (schemeField.id) {
        case 1:
          if (schemeField.type == 12) {
                        this.remoteDevice = new Device();
            this.remoteDevice.read(iprot);
          } else {
                        // A known id that arrives with an unexpected type code is handed to
                        // un.l_2.a, and the field is left unchanged.
                        TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == 15) {
                        TList list = iprot.readListBegin();
            // The decoded count sets the initial capacity. A negative count makes the ArrayList
            // constructor throw IllegalArgumentException.
            this.serviceDescriptions = new ArrayList<ServiceDescription>(list.size);
            for (int i = 0; i < list.size; i++) {
                            ServiceDescription description;
              description = new ServiceDescription();
              description.read(iprot);
              this.serviceDescriptions.add(description);
            }
            iprot.readListEnd();
          } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3:
          if (schemeField.type == 11) {
            this.explorerId = iprot.readString();
          } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
          break;
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }
}
