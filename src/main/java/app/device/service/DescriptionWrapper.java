package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

import java.io.Serializable;

/**
 * Holds one service description, read from field 1.
 */
public final class DescriptionWrapper implements Serializable {
  public ServiceDescription description;

  public static final TField DESCRIPTION_FIELD = new TField("description", (byte) 12, (short) 1);

  public DescriptionWrapper() {
  }

  public DescriptionWrapper(ServiceDescription description) {
            this.description = description;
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
                        // Each occurrence builds a fresh object, so a repeated field 1 replaces
                        // the earlier description. A wrong type code leaves it unchanged.
                        this.description = new ServiceDescription();
            this.description.read(iprot);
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
