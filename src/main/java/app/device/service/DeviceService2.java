/*
 * Declares the operations a device service offers: connecting and disconnecting devices,
 * registering and removing callbacks, managing service descriptions, controlling discoverability,
 * and looking up devices, services, connections and ids. Every method declares tn.g_2, so callers
 * must handle it on each call.
 */
package app.device.service;

import java.util.List;

public interface DeviceService2 {

    /**
     * Returns a DeviceCallback, the same type that setStatus, removeEntry and registerListener
     * accept as their argument.
     */
    DeviceCallback connectDevice(
      String address,
      String name,
      int type,
      short i,
      int j
     ) throws tn.g_2;

    void setDevices(List<Device> devices) throws tn.g_2;

    List<ServiceDescription> getAllServices() throws tn.g_2;

    /**
     * This method gets the services given the filter parameters
     */
    List<ServiceDescription> getServices(DescriptionFilter f) throws tn.g_2;

    List<ServiceDescription> getServicesForDevice(Device device) throws tn.g_2;

    ServiceDescription createService(
      ServiceDescription definition,
      List<String> explorerIds
     ) throws tn.g_2;

    void verifyConnectivity() throws tn.g_2;

    void updateService(
      ServiceDescription service,
      List<String> explorerIds
     ) throws tn.g_2;

    void modifyService(
      ServiceDescription service,
      List<String> explorerIds
     ) throws tn.g_2;

    void setServiceAttributes(
      ServiceDescription service,
      List<String> explorerIds,
      boolean mutable
     ) throws tn.g_2;

    void setStatus(
      DeviceCallback registerListener
     ) throws tn.g_2;

    /**
     * The flag, timeout and explorer list take the same types as the three fields DiscoveryConfig
     * holds.
     */
    void setDiscoverable(
      boolean discoverable,
      int timeout,
      List<String> explorerIds
     ) throws tn.g_2;

    void removeEntry(
      DeviceCallback registerListener
     ) throws tn.g_2;

    void removeService(
      ServiceDescription serviceDescription
     ) throws tn.g_2;

    void setExplorerIds(
      List<String> explorers
     ) throws tn.g_2;

    void addService(
      ServiceDescription service
     ) throws tn.g_2;

    /**
     * Keyed by a device id, whereas getConnectionInfoById takes a service id. Both yield a
     * ConnectionInfo, the type that ConnectionInfoResult carries.
     */
    ConnectionInfo getConnectionInfo(
      String deviceId
     ) throws tn.g_2;

    ConnectionInfo getConnectionInfoById(
      String serviceId
     ) throws tn.g_2;

    void disconnect(
      String sid
    ) throws tn.g_2;

    void registerListener(
      DeviceCallback registerListener
     ) throws tn.g_2;

    List<DeviceServices> getAllConnections() throws tn.g_2;

    List<DeviceServices> getConnections() throws tn.g_2;

    List<Device> findDevices(
      DescriptionFilter filter
     ) throws tn.g_2;

    /**
     * Yields a Device, the type GetDeviceResult carries; its parameter is named sid, as in
     * disconnect.
     */
    Device getDevice(
      String sid
     ) throws tn.g_2;

    String lookupDeviceUuid(
      String name
     ) throws tn.g_2;

    List<String> listDeviceIds(
     ) throws tn.g_2;

}
