package app.device.service;

import org.apache.thrift.TException;

import java.util.List;

/**
 * Every method declares tn.g_2, so callers must handle it even for calls that return nothing.
 */
public interface DeviceService2 {

    DeviceCallback connectDevice(
      String address,
      String name,
      int type,
      short i,
      int j
     ) throws TException;

    void setDevices(List<Device> devices) throws TException;

    List<ServiceDescription> getAllServices() throws TException;

    /**
     * This method gets the services given the filter parameters
     */
    List<ServiceDescription> getServices(DescriptionFilter f) throws TException;

    List<ServiceDescription> getServicesForDevice(Device device) throws TException;

    ServiceDescription createService(
      ServiceDescription definition,
      List<String> explorerIds
     ) throws TException;

    void verifyConnectivity() throws TException;

    void updateService(
      ServiceDescription service,
      List<String> explorerIds
     ) throws TException;

    void modifyService(
      ServiceDescription service,
      List<String> explorerIds
     ) throws TException;

    /**
     * Takes the same service and explorer list as updateService, plus a mutable flag.
     */
    void setServiceAttributes(
      ServiceDescription service,
      List<String> explorerIds,
      boolean mutable
     ) throws TException;

    void setStatus(
      DeviceCallback registerListener
     ) throws TException;

    /**
     * Takes the same three values that DiscoveryConfig holds, in the order of its field ids 1 to
     * 3.
     */
    void setDiscoverable(
      boolean discoverable,
      int timeout,
      List<String> explorerIds
     ) throws TException;

    void removeEntry(
      DeviceCallback registerListener
     ) throws TException;

    void removeService(
      ServiceDescription serviceDescription
     ) throws TException;

    void setExplorerIds(
      List<String> explorers
     ) throws TException;

    void addService(
      ServiceDescription service
     ) throws TException;

    ConnectionInfo getConnectionInfo(
      String deviceId
     ) throws TException;

    ConnectionInfo getConnectionInfoById(
      String serviceId
     ) throws TException;

    void disconnect(
      String sid
    ) throws TException;

    void registerListener(
      DeviceCallback registerListener
     ) throws TException;

    List<DeviceServices> getAllConnections() throws TException;

    List<DeviceServices> getConnections() throws TException;

    List<Device> findDevices(
      DescriptionFilter filter
     ) throws TException;

    /**
     * Takes a sid, as disconnect does, rather than a device id.
     */
    Device getDevice(
      String sid
     ) throws TException;

    String lookupDeviceUuid(
      String name
     ) throws TException;

    List<String> listDeviceIds(
     ) throws TException;

}
