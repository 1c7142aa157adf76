/*
 * Wraps a list of ServiceDescription values that can be read from and written to a protocol
 * stream, deep-copied, compared and printed. read rebuilds the list from a list header plus one
 * nested read per element. write emits the field only when the list is non-null, so a null list is
 * sent as an absent field and read leaves it null. equals and hashCode both treat null as a
 * distinct state before comparing contents, which keeps the two consistent.
 */
package app.device.service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class DescriptionList implements Serializable {
  public List<ServiceDescription> services;

  public static final un.d_2 SERVICES_FIELD = new un.d_2("services", (byte) 15, (short) 1);

  public DescriptionList() {
  }

  public DescriptionList(List<ServiceDescription> services) {
            this();
    this.services = services;
  }

  /**
   * Each element is rebuilt with ServiceDescription's copy constructor, so the new list shares no
   * element objects with other. A null list in other stays null here.
   */
  public DescriptionList(DescriptionList other) {
        if (other.services != null) {
      java.util.ArrayList<ServiceDescription> list = new java.util.ArrayList<ServiceDescription>();
      for (ServiceDescription description : other.services) {
                list.add(new ServiceDescription(description));
      }
      this.services = list;
    }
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
          if (schemeField.a == 15) {
                        un.f_2 list = iprot.k();
            // Replaces any list already held. A header count of 3 gives a list presized to 3 and
            // exactly three nested ServiceDescription reads, kept in stream order.
            this.services = new ArrayList<ServiceDescription>(list.b);
            for (int i = 0; i < list.b; i++) {
                            ServiceDescription description;
              description = new ServiceDescription();
              description.read(iprot);
              this.services.add(description);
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

  public final void write(un.i_2 oprot) throws tn.g_2 {
      android.support.v4.media.e_2.v("DescriptionList", oprot);

        if (this.services != null) {
      oprot.w(SERVICES_FIELD);
            // The header records element type 12 and the current size, so the loop below must
            // write exactly that many elements.
            oprot.C(new un.f_2((byte) 12, this.services.size()));
            for (ServiceDescription service : this.services) {
                service.write(oprot);
      }
      oprot.D();
      oprot.x();
    }
    oprot.y();
    oprot.K();
  }

  @Override
  public final boolean equals(Object otherObj) {
    if (otherObj == null) {
      return false;
    }
    if (otherObj instanceof DescriptionList) {
      DescriptionList other = (DescriptionList) otherObj;
      boolean this_present_services = this.services != null;
      boolean other_present_services = other.services != null;
      // A null list equals only another null list. When both are present, List.equals compares the
      // elements pairwise in order.
      if (this_present_services || other_present_services) {
        if (!(this_present_services && other_present_services)) {
          return false;
        }
        if (!this.services.equals(other.services)) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
        tn.a_2 builder = new tn.a_2();
    boolean present_services = this.services != null;
    // The presence flag is mixed in before the contents, so presence affects the hash just as it
    // decides equals.
    builder.d(present_services);
    if (present_services) {
      builder.b(this.services);
    }
    return builder.b;
  }

  @Override
  public final String toString() {
        StringBuffer sb = new StringBuffer("DescriptionList(");
    sb.append("services");
    sb.append(":");
        if (this.services == null) {
      sb.append("null");
    } else {
            sb.append(this.services);
    }
    sb.append(")");
    return sb.toString();
  }
}
