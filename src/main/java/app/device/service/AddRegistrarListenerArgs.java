/*
 * Holds the single listener argument of an addRegistrarListener call; DiscoveryProcessor fills it
 * with read and then passes listener to the service's setStatus.
 */
package app.device.service;

import java.io.Serializable;

public final class AddRegistrarListenerArgs implements Serializable {
  public DeviceCallback listener;

  public static final un.d_2 listenerDesc = new un.d_2("listener", (byte) 12, (short) 1);

  public AddRegistrarListenerArgs(DeviceCallback listener) {
    this.listener = listener;
  }

  public AddRegistrarListenerArgs() {
  }

  /**
   * Loops until a field with type 0; only id 1 with type code 12 builds a new DeviceCallback, and
   * any other field goes to un.l_2.a, so listener stays null.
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
            this.listener = new DeviceCallback();
            this.listener.read(iprot);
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
