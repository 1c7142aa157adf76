/*
 * Argument struct for getFilteredServices; DiscoveryProcessor reads it and passes filter to the
 * service's getServices.
 */
package app.device.service;

import java.io.Serializable;

public final class GetFilteredServicesArgs implements Serializable {
  public DescriptionFilter filter;

  public static final un.d_2 filterDesc = new un.d_2("filter", (byte) 12, (short) 1);

  public GetFilteredServicesArgs(DescriptionFilter filter) {
    this.filter = filter;
  }

  public GetFilteredServicesArgs() {
  }

  /**
   * Reads fields until type code 0. Id 1 with code 12 yields a new DescriptionFilter, while a
   * wrong code or another id goes to un.l_2.a and filter stays as it was.
   */
  public final void read(un.i_2 iprot) throws tn.g_2 {
    iprot.t();

    while (true) {
      un.d_2 field = iprot.f();
      if (field.a == 0) {
        iprot.u();
        return;
      }

      switch (field.b) {
        case 1:
          if (field.a == 12) {
            this.filter = new DescriptionFilter();
            this.filter.read(iprot);
          } else {
            un.l_2.a(iprot, field.a);
          }
          break;
        default:
          un.l_2.a(iprot, field.a);
      }

      iprot.g();
    }
  }
}
