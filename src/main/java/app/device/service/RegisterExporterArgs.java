/*
 * Carries three values, a remote Device, a list of ServiceDescription values and an id string, all
 * filled from a protocol stream by read. It uses the same header loop as the other types here and
 * hands nested values to Device.read and ServiceDescription.read.
 */
package app.device.service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class RegisterExporterArgs implements Serializable {
  public Device remoteDevice;
  public List<ServiceDescription> serviceDescriptions;
  public String explorerId;

  public static final un.d_2 REMOTE_DEVICE_FIELD = new un.d_2("remoteDevice", (byte) 12, (short) 1);
  public static final un.d_2 SERVICE_DESCRIPTIONS_FIELD = new un.d_2("serviceDescriptions", (byte) 15, (short) 2);
  public static final un.d_2 EXPLORER_ID_FIELD = new un.d_2("explorerId", (byte) 11, (short) 3);

  public RegisterExporterArgs() {
  }

  public RegisterExporterArgs(Device remoteDevice, List<ServiceDescription> serviceDescriptions, String explorerId) {
            this.remoteDevice = remoteDevice;
    this.serviceDescriptions = serviceDescriptions;
    this.explorerId = explorerId;
  }

  public final void read(un.i_2 iprot) throws tn.g_2 {
    iprot.t();
    while (true) {
      // Headers are read until one has type code 0. Each field, whether handled or passed to
      // un.l_2.a, is followed by iprot.g() before the next header.
      un.d_2 schemeField = iprot.f();
      if (schemeField.a == 0) {
        break; // out of while (true)
                    }
      switch (schemeField.b) {
        case 1:
          if (schemeField.a == 12) {
                        // Field 1 builds a new Device with its no-argument constructor, so its
                        // presence flags start false and only fields present in the stream set
                        // them.
                        this.remoteDevice = new Device();
            this.remoteDevice.read(iprot);
          } else {
                        un.l_2.a(iprot, schemeField.a);
          }
          break;
        case 2:
          if (schemeField.a == 15) {
                        un.f_2 list = iprot.k();
            // The list header's count presizes the list. Each element is a fresh
            // ServiceDescription read in place, kept in stream order.
            this.serviceDescriptions = new ArrayList<ServiceDescription>(list.b);
            for (int i = 0; i < list.b; i++) {
                            ServiceDescription description;
              description = new ServiceDescription();
              description.read(iprot);
              this.serviceDescriptions.add(description);
            }
            iprot.l();
          } else {
                        un.l_2.a(iprot, schemeField.a);
          }
          break;
        // Field 3 is read as a string only when its type code is 11. With any other code the value
        // goes to un.l_2.a and explorerId keeps its previous value.
        case 3:
          if (schemeField.a == 11) {
            this.explorerId = iprot.s();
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
