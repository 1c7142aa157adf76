/*
 * Holds a single ServiceDescription filled from a protocol stream. A field 1 header with type code
 * 12 builds a fresh description and reads into it. Every other header is handed to un.l_2.a, and a
 * type code of 0 ends the loop.
 */
package app.device.service;

import java.io.Serializable;

public final class DescriptionWrapper implements Serializable {
  public ServiceDescription description;

  public static final un.d_2 DESCRIPTION_FIELD = new un.d_2("description", (byte) 12, (short) 1);

  public DescriptionWrapper() {
  }

  public DescriptionWrapper(ServiceDescription description) {
            this.description = description;
  }

  public final void read(un.i_2 iprot) throws tn.g_2 {
    iprot.t();
    while (true) {
      un.d_2 schemeField = iprot.f();
      if (schemeField.a == 0) {
        break; // out of while (true)
                    }
      switch (schemeField.b) {
        case 1:
          if (schemeField.a == 12) {
                        // A new instance is created on each read, so any earlier description is
                        // replaced, not merged into.
                        this.description = new ServiceDescription();
            this.description.read(iprot);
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
