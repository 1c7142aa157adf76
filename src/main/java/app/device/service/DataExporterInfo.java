/*
 * Holds one ServiceDescription and a list of service-name strings, both filled from a protocol
 * stream by read. read loops over field headers, dispatches on each header's field id, and checks
 * its type code against the codes that the static descriptors also record.
 */
package app.device.service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class DataExporterInfo implements Serializable {
    public ServiceDescription dataExporter;
    public List<String> supportedServices;

    public static final un.d_2 DATA_EXPORTER_FIELD = new un.d_2("dataExporter", (byte) 12, (short) 1);
    public static final un.d_2 SUPPORTED_SERVICES_FIELD = new un.d_2("supportedServices", (byte) 15, (short) 2);

    public DataExporterInfo() {
    }

    public DataExporterInfo(ServiceDescription dataExporter, List<String> supportedServices) {
        this.dataExporter = dataExporter;
        this.supportedServices = supportedServices;
    }

  public final void read(un.i_2 iprot) throws tn.g_2 {
    iprot.t();
    while (true) {
      un.d_2 schemeField = iprot.f();
      // A header with type code 0 ends the field loop. Any other header is handled by the switch,
      // then followed by iprot.g() before the next header is read.
      if (schemeField.a == 0) {
        break; // out of while (true)
                    }
      switch (schemeField.b) {
        case 1:
          if (schemeField.a == 12) {
                        this.dataExporter = new ServiceDescription();
            this.dataExporter.read(iprot);
          } else {
                        un.l_2.a(iprot, schemeField.a);
          }
          break;
        case 2:
          if (schemeField.a == 15) {
                        un.f_2 list = iprot.k();
            // The list header's count b both presizes the list and bounds the loop. A count of 0
            // leaves an empty list rather than null.
            this.supportedServices = new ArrayList<String>(list.b);
            for (int i = 0; i < list.b; i++) {
                            String service;
              service = iprot.s();
              this.supportedServices.add(service);
            }
            iprot.l();
          } else {
                        un.l_2.a(iprot, schemeField.a);
          }
          break;
        default:
                    un.l_2.a(iprot, schemeField.a);
          break;
      }
      iprot.g();
    }
    iprot.u();
  }
}
