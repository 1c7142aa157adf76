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
 * Pairs an exporter description with the names of the services it supports. Fields absent from the
 * input keep their earlier values.
 */
public final class DataExporterInfo implements Serializable {
    public ServiceDescription dataExporter;
    public List<String> supportedServices;

    public static final TField DATA_EXPORTER_FIELD = new TField("dataExporter", (byte) 12, (short) 1);
    public static final TField SUPPORTED_SERVICES_FIELD = new TField("supportedServices", (byte) 15, (short) 2);

    public DataExporterInfo() {
    }

    public DataExporterInfo(ServiceDescription dataExporter, List<String> supportedServices) {
        this.dataExporter = dataExporter;
        this.supportedServices = supportedServices;
    }

  public final void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      if (schemeField.type == 0) {
        break; // out of while (true)
                    }
      switch (schemeField.id) {
        case 1:
          if (schemeField.type == 12) {
                        this.dataExporter = new ServiceDescription();
            this.dataExporter.read(iprot);
          } else {
                        // A known id with an unexpected type code goes to un.l_2.a, and the field
                        // is left untouched.
                        TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == 15) {
                        TList list = iprot.readListBegin();
            // One string is read per counted entry, kept in input order. The count also sets the
            // initial capacity, and a negative count makes the constructor throw.
            this.supportedServices = new ArrayList<String>(list.size);
            for (int i = 0; i < list.size; i++) {
                            String service;
              service = iprot.readString();
              this.supportedServices.add(service);
            }
            iprot.readListEnd();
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
