/*
 * Implements DeviceService2 as a remote client: each method writes one call, named by a fixed wire
 * string and carrying its arguments in order, then reads the reply under that same string. receive
 * gets the class to decode into, plus the element class when the result is a list, and the method
 * casts its answer to that type. Methods with no result still call receive, with null for both
 * classes, so every reply is read. Java and wire names often differ, so each string must stay with
 * its method or the call reaches a different handler.
 */
package app.device.service;

import java.util.List;

/**
 * Client of the registrar ("amzn.reg"): each DeviceService2 method goes out under the wire name
 * that DiscoveryProcessor maps to it.
 */
@SuppressWarnings("unchecked")
public final class DiscoveryClient extends ServiceClientBase implements DeviceService2 {

    /**
     * Makes clients that read and write through one and the same protocol object.
     */
    public static final class ClientFactory implements tn.k_2 {
        @Override
        public DiscoveryClient a(un.i_2 protocol) {
            return new DiscoveryClient(protocol, protocol);
        }
    }

    /**
     * input carries replies in and output carries calls out; the factory passes one object for
     * both.
     */
    public DiscoveryClient(un.i_2 input, un.i_2 output) {
        super(input, output);
    }

    @Override
    public DeviceCallback connectDevice(String address, String name, int type, short i, int j) {
        // connectDevice goes out as registerCallback, and its five arguments keep this order.
        send("registerCallback", address, name, type, i, j);
        return (DeviceCallback) receive("registerCallback", DeviceCallback.class, null);
    }

    @Override
    public void setDevices(List<Device> devices) {
        // setDevices goes out as verifyConnectivity; its reply is read but nothing is returned.
        send("verifyConnectivity", devices);
        receive("verifyConnectivity", null, null);
    }

    @Override
    public List<ServiceDescription> getAllServices() {
        send("getLocalRegisteredServices");
        // List.class and the element class are passed so that the reply is decoded as a list of
        // ServiceDescription.
        return (List<ServiceDescription>) receive("getLocalRegisteredServices", List.class, ServiceDescription.class);
    }

    @Override
    public List<ServiceDescription> getServices(DescriptionFilter f) {
        send("getFilteredServices", f);
        return (List<ServiceDescription>) receive("getFilteredServices", List.class, ServiceDescription.class);
    }

    @Override
    public List<ServiceDescription> getServicesForDevice(Device device) {
        send("getServicesByDevice", device);
        return (List<ServiceDescription>) receive("getServicesByDevice", List.class, ServiceDescription.class);
    }

    @Override
    public ServiceDescription createService(ServiceDescription definition, List<String> explorerIds) {
        send("registerService", definition, explorerIds);
        return (ServiceDescription) receive("registerService", ServiceDescription.class, null);
    }

    @Override
    public void verifyConnectivity() {
        // verifyConnectivity goes out as clearDiscoveredCache, whose reply struct has no fields.
        send("clearDiscoveredCache");
        receive("clearDiscoveredCache", null, null);
    }

    @Override
    public void updateService(ServiceDescription service, List<String> explorerIds) {
        send("registerDataExporter", service, explorerIds);
        receive("registerDataExporter", null, null);
    }

    @Override
    public void modifyService(ServiceDescription service, List<String> explorerIds) {
        // modifyService goes out as search and setServiceAttributes as searchAll, each with the
        // service and explorer ids.
        send("search", service, explorerIds);
        receive("search", null, null);
    }

    @Override
    public void setServiceAttributes(ServiceDescription service, List<String> explorerIds, boolean mutable) {
        send("searchAll", service, explorerIds, mutable);
        receive("searchAll", null, null);
    }

    @Override
    public void setStatus(DeviceCallback registerListener) {
        // setStatus adds a registrar listener; removeEntry below removes one.
        send("addRegistrarListener", registerListener);
        receive("addRegistrarListener", null, null);
    }

    @Override
    public void setDiscoverable(boolean discoverable, int timeout, List<String> explorerIds) {
        send("setDiscoverable", discoverable, timeout, explorerIds);
        receive("setDiscoverable", null, null);
    }

    @Override
    public void removeEntry(DeviceCallback registerListener) {
        send("removeRegistrarListener", registerListener);
        receive("removeRegistrarListener", null, null);
    }

    @Override
    public void removeService(ServiceDescription serviceDescription) {
        send("deregisterService", serviceDescription);
        receive("deregisterService", null, null);
    }

    @Override
    public void setExplorerIds(List<String> explorers) {
        send("cancelSearch", explorers);
        receive("cancelSearch", null, null);
    }

    @Override
    public void addService(ServiceDescription service) {
        // addService goes out as deregisterDataExporter, and updateService above goes out as
        // registerDataExporter.
        send("deregisterDataExporter", service);
        receive("deregisterDataExporter", null, null);
    }

    @Override
    public ConnectionInfo getConnectionInfo(String deviceId) {
        // getConnectionInfo goes out as getConnectionInfo2, and getConnectionInfoById goes out as
        // getConnectionInfo.
        send("getConnectionInfo2", deviceId);
        return (ConnectionInfo) receive("getConnectionInfo2", ConnectionInfo.class, null);
    }

    @Override
    public ConnectionInfo getConnectionInfoById(String serviceId) {
        send("getConnectionInfo", serviceId);
        return (ConnectionInfo) receive("getConnectionInfo", ConnectionInfo.class, null);
    }

    @Override
    public void disconnect(String sid) {
        // disconnect goes out as whisperlinkConsumerInit.
        send("whisperlinkConsumerInit", sid);
        receive("whisperlinkConsumerInit", null, null);
    }

    @Override
    public void registerListener(DeviceCallback registerListener) {
        // registerListener goes out as deregisterCallback, whose arguments DeregisterCallbackArgs
        // reads as field 1.
        send("deregisterCallback", registerListener);
        receive("deregisterCallback", null, null);
    }

    @Override
    public List<DeviceServices> getAllConnections() {
        send("getAllServices");
        // getAllConnections goes out as getAllServices; GetAllServicesResult writes that reply's
        // list in field 0.
        return (List<DeviceServices>) receive("getAllServices", List.class, DeviceServices.class);
    }

    @Override
    public List<DeviceServices> getConnections() {
        send("getDevicesAndAllExplorerRoutes");
        return (List<DeviceServices>) receive("getDevicesAndAllExplorerRoutes", List.class, DeviceServices.class);
    }

    @Override
    public List<Device> findDevices(DescriptionFilter filter) {
        send("getKnownDevices", filter);
        return (List<Device>) receive("getKnownDevices", List.class, Device.class);
    }

    @Override
    public Device getDevice(String sid) {
        send("getDevice", sid);
        return (Device) receive("getDevice", Device.class, null);
    }

    @Override
    public String lookupDeviceUuid(String name) {
        send("getAppId", name);
        // lookupDeviceUuid goes out as getAppId and expects a plain String.
        return (String) receive("getAppId", String.class, null);
    }

    @Override
    public List<String> listDeviceIds() {
        send("getAvailableExplorers");
        // listDeviceIds goes out as getAvailableExplorers and returns a list of strings.
        return (List<String>) receive("getAvailableExplorers", List.class, String.class);
    }
}
