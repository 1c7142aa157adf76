package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * Reply struct for getDevicesAndAllExplorerRoutes. The list is sent as field 0, named success.
 */
public final class GetDevicesAndAllExplorerRoutesResult implements Serializable {
  public List<DeviceServices> devicesAndRoutes;

  public static final TField successDesc = new TField("success", (byte)15, (short)0);

  public GetDevicesAndAllExplorerRoutesResult(List<DeviceServices> devicesAndRoutes) {
    this.devicesAndRoutes = devicesAndRoutes;
  }

  public GetDevicesAndAllExplorerRoutesResult() {
  }

  public final void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(new TStruct("getDevicesAndAllExplorerRoutes_result"));
    // A null list writes no field, so the struct arrives empty. An empty list still writes the
    // field with zero elements.
    if (this.devicesAndRoutes != null) {
      oprot.writeFieldBegin(successDesc);
      // Element type 12 matches each entry being written as a struct by DeviceServices.write.
      oprot.writeListBegin(new TList((byte)12, this.devicesAndRoutes.size()));
      Iterator<DeviceServices> iterator = this.devicesAndRoutes.iterator();

      while(iterator.hasNext()) {
        DeviceServices deviceServices = iterator.next();
        deviceServices.write(oprot);
      }

      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }

    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
