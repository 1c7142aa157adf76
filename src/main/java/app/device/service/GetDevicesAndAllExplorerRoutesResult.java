/*
 * Reply body for getDevicesAndAllExplorerRoutes; DiscoveryProcessor stores the list returned by
 * the service's getConnections here and then calls write.
 */
package app.device.service;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class GetDevicesAndAllExplorerRoutesResult implements Serializable {
  public List<DeviceServices> devicesAndRoutes;

  public static final un.d_2 successDesc = new un.d_2("success", (byte)15, (short)0);

  public GetDevicesAndAllExplorerRoutesResult(List<DeviceServices> devicesAndRoutes) {
    this.devicesAndRoutes = devicesAndRoutes;
  }

  public GetDevicesAndAllExplorerRoutesResult() {
  }

  /**
   * A null list writes no field at all, only the closing calls. Otherwise a list header with
   * element code 12 and the size comes first, so three entries give size 3 followed by three
   * DeviceServices writes in iteration order.
   */
  public final void write(un.i_2 oprot) throws tn.g_2 {
    android.support.v4.media.e_2.v("getDevicesAndAllExplorerRoutes_result", oprot);
    if (this.devicesAndRoutes != null) {
      oprot.w(successDesc);
      oprot.C(new un.f_2((byte)12, this.devicesAndRoutes.size()));
      Iterator<DeviceServices> iterator = this.devicesAndRoutes.iterator();

      while(iterator.hasNext()) {
        DeviceServices deviceServices = iterator.next();
        deviceServices.write(oprot);
      }

      oprot.D();
      oprot.x();
    }

    oprot.y();
    oprot.K();
  }
}
