package app.device.service;

import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

/**
 * Client of the registrar ("amzn.reg"): each DeviceService2 method goes out under the wire name
 * that DiscoveryProcessor maps to it.
 */
@SuppressWarnings("unchecked")
public final class DiscoveryClient extends ServiceClientBase implements DeviceService2 {

    public static final class ClientFactory implements TServiceClientFactory<DiscoveryClient> {
        @Override
        public DiscoveryClient getClient(TProtocol protocol) {
            return new DiscoveryClient(protocol, protocol);
        }

        @Override
        public DiscoveryClient getClient(TProtocol input, TProtocol output) {
            return new DiscoveryClient(input, output);
        }
    }

    public DiscoveryClient(TProtocol input, TProtocol output) {
        super(input, output);
    }

    @Override
    public DeviceCallback connectDevice(String address, String name, int type, short i, int j) throws TException {
        send("registerCallback", address, name, type, i, j);
        return (DeviceCallback) receive("registerCallback", DeviceCallback.class, null);
    }

    @Override
    public void setDevices(List<Device> devices) throws TException {
        send("verifyConnectivity", devices);
        receive("verifyConnectivity", null, null);
    }

    @Override
    public List<ServiceDescription> getAllServices() throws TException {
        send("getLocalRegisteredServices");
        return (List<ServiceDescription>) receive("getLocalRegisteredServices", List.class, ServiceDescription.class);
    }

    @Override
    public List<ServiceDescription> getServices(DescriptionFilter f) throws TException {
        send("getFilteredServices", f);
        return (List<ServiceDescription>) receive("getFilteredServices", List.class, ServiceDescription.class);
    }

    @Override
    public List<ServiceDescription> getServicesForDevice(Device device) throws TException {
        send("getServicesByDevice", device);
        return (List<ServiceDescription>) receive("getServicesByDevice", List.class, ServiceDescription.class);
    }

    @Override
    public ServiceDescription createService(ServiceDescription definition, List<String> explorerIds) throws TException {
        send("registerService", definition, explorerIds);
        return (ServiceDescription) receive("registerService", ServiceDescription.class, null);
    }

    @Override
    public void verifyConnectivity() throws TException {
        send("clearDiscoveredCache");
        receive("clearDiscoveredCache", null, null);
    }

    @Override
    public void updateService(ServiceDescription service, List<String> explorerIds) throws TException {
        send("registerDataExporter", service, explorerIds);
        receive("registerDataExporter", null, null);
    }

    @Override
    public void modifyService(ServiceDescription service, List<String> explorerIds) throws TException {
        send("search", service, explorerIds);
        receive("search", null, null);
    }

    @Override
    public void setServiceAttributes(ServiceDescription service, List<String> explorerIds, boolean mutable) throws TException {
        send("searchAll", service, explorerIds, mutable);
        receive("searchAll", null, null);
    }

    @Override
    public void setStatus(DeviceCallback registerListener) throws TException {
        send("addRegistrarListener", registerListener);
        receive("addRegistrarListener", null, null);
    }

    @Override
    public void setDiscoverable(boolean discoverable, int timeout, List<String> explorerIds) throws TException {
        send("setDiscoverable", discoverable, timeout, explorerIds);
        receive("setDiscoverable", null, null);
    }

    @Override
    public void removeEntry(DeviceCallback registerListener) throws TException {
        send("removeRegistrarListener", registerListener);
        receive("removeRegistrarListener", null, null);
    }

    @Override
    public void removeService(ServiceDescription serviceDescription) throws TException {
        send("deregisterService", serviceDescription);
        receive("deregisterService", null, null);
    }

    @Override
    public void setExplorerIds(List<String> explorers) throws TException {
        send("cancelSearch", explorers);
        receive("cancelSearch", null, null);
    }

    @Override
    public void addService(ServiceDescription service) throws TException {
        send("deregisterDataExporter", service);
        receive("deregisterDataExporter", null, null);
    }

    @Override
    public ConnectionInfo getConnectionInfo(String deviceId) throws TException {
        send("getConnectionInfo2", deviceId);
        return (ConnectionInfo) receive("getConnectionInfo2", ConnectionInfo.class, null);
    }

    @Override
    public ConnectionInfo getConnectionInfoById(String serviceId) throws TException {
        send("getConnectionInfo", serviceId);
        return (ConnectionInfo) receive("getConnectionInfo", ConnectionInfo.class, null);
    }

    @Override
    public void disconnect(String sid) throws TException {
        send("whisperlinkConsumerInit", sid);
        receive("whisperlinkConsumerInit", null, null);
    }

    @Override
    public void registerListener(DeviceCallback registerListener) throws TException {
        send("deregisterCallback", registerListener);
        receive("deregisterCallback", null, null);
    }

    @Override
    public List<DeviceServices> getAllConnections() throws TException {
        send("getAllServices");
        return (List<DeviceServices>) receive("getAllServices", List.class, DeviceServices.class);
    }

    @Override
    public List<DeviceServices> getConnections() throws TException {
        send("getDevicesAndAllExplorerRoutes");
        return (List<DeviceServices>) receive("getDevicesAndAllExplorerRoutes", List.class, DeviceServices.class);
    }

    @Override
    public List<Device> findDevices(DescriptionFilter filter) throws TException {
        send("getKnownDevices", filter);
        return (List<Device>) receive("getKnownDevices", List.class, Device.class);
    }

    @Override
    public Device getDevice(String sid) throws TException {
        send("getDevice", sid);
        return (Device) receive("getDevice", Device.class, null);
    }

    @Override
    public String lookupDeviceUuid(String name) throws TException {
        send("getAppId", name);
        return (String) receive("getAppId", String.class, null);
    }

    @Override
    public List<String> listDeviceIds() throws TException {
        send("getAvailableExplorers");
        return (List<String>) receive("getAvailableExplorers", List.class, String.class);
    }
}
