package app.device.service;

import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list of service descriptions. A null list is left out of write and prints as null, while
 * an empty list is written with count 0.
 */
public final class DescriptionList implements Serializable {
  public List<ServiceDescription> services;

  public static final TField SERVICES_FIELD = new TField("services", (byte) 15, (short) 1);

  public DescriptionList() {
  }

  public DescriptionList(List<ServiceDescription> services) {
            this();
    this.services = services;
  }

  /**
   * Deep copy: each element goes through ServiceDescription's copy constructor. A null list stays
   * null.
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

  public final void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      if (schemeField.type == 0) {
        break; // out of while (true)
                    }
      switch (schemeField.id) {
        case 1:
          if (schemeField.type == 15) {
                        TList list = iprot.readListBegin();
            // Entries are appended in input order. A repeated field 1 replaces the earlier list
            // rather than extending it.
            this.services = new ArrayList<ServiceDescription>(list.size);
            for (int i = 0; i < list.size; i++) {
                            ServiceDescription description;
              description = new ServiceDescription();
              description.read(iprot);
              this.services.add(description);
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

  public final void write(TProtocol oprot) throws TException {
      oprot.writeStructBegin(new TStruct("DescriptionList"));

        if (this.services != null) {
      oprot.writeFieldBegin(SERVICES_FIELD);
            // The count comes from size() before the loop, so the list must not change while it is
            // written. A null element throws NullPointerException.
            oprot.writeListBegin(new TList((byte) 12, this.services.size()));
            for (ServiceDescription service : this.services) {
                service.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * A null list equals only another null list. Otherwise List.equals decides, which compares
   * elements in order.
   */
  @Override
  public final boolean equals(Object otherObj) {
    if (otherObj == null) {
      return false;
    }
    if (otherObj instanceof DescriptionList) {
      DescriptionList other = (DescriptionList) otherObj;
      boolean this_present_services = this.services != null;
      boolean other_present_services = other.services != null;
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
        HashCodeBuilder builder = new HashCodeBuilder();
    boolean present_services = this.services != null;
    // Presence is fed before the value, matching equals, so equal lists feed the builder identical
    // inputs.
    builder.append(present_services);
    if (present_services) {
      builder.append(this.services);
    }
    return builder.toHashCode();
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
