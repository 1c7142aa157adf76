package app.device.service;

import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

/**
 * Client of a device's device manager ("amzn.dmgr"), the service ServiceProcessor2 serves.
 */
@SuppressWarnings("unchecked")
public final class RemoteServiceClient extends ServiceClientBase implements ServiceApi {

    public static final class Factory implements TServiceClientFactory<RemoteServiceClient> {
        @Override
        public RemoteServiceClient getClient(TProtocol protocol) {
            return new RemoteServiceClient(protocol, protocol);
        }

        @Override
        public RemoteServiceClient getClient(TProtocol input, TProtocol output) {
            return new RemoteServiceClient(input, output);
        }
    }

    public RemoteServiceClient(TProtocol input, TProtocol output) {
        super(input, output);
    }

    @Override
    public void registerUserListener(DeviceCallback listener, boolean enabled) throws TException {
        send("registerUserListener", listener, enabled);
        receive("registerUserListener", null, null);
    }

    @Override
    public DeviceServices getDeviceServicesBySid(String sid) throws TException {
        send("getDeviceServicesBySid", sid);
        return (DeviceServices) receive("getDeviceServicesBySid", DeviceServices.class, null);
    }

    @Override
    public void remoteServicesFound(Device remoteDevice, List<ServiceDescription> serviceDescriptions, String explorerId) throws TException {
        send("remoteServicesFound", remoteDevice, serviceDescriptions, explorerId);
        receive("remoteServicesFound", null, null);
    }

    @Override
    public void remoteServicesLost(Device remoteDevice, List<ServiceDescription> serviceDescriptions, String explorerId) throws TException {
        send("remoteServicesLost", remoteDevice, serviceDescriptions, explorerId);
        receive("remoteServicesLost", null, null);
    }

    @Override
    public DeviceCallback getDataExporterFor(String dataProvider) throws TException {
        send("getDataExporterFor", dataProvider);
        return (DeviceCallback) receive("getDataExporterFor", DeviceCallback.class, null);
    }

    @Override
    public DeviceServices exchangeDeviceServices(DeviceServices deviceServices, String explorerId) throws TException {
        send("exchangeDeviceServices", deviceServices, explorerId);
        return (DeviceServices) receive("exchangeDeviceServices", DeviceServices.class, null);
    }

    @Override
    public UserInfo getCurrentUserInfo(boolean returnUserinfo) throws TException {
        send("getCurrentUserInfo", returnUserinfo);
        return (UserInfo) receive("getCurrentUserInfo", UserInfo.class, null);
    }

    @Override
    public ServiceDescription getLocalService(String sid) throws TException {
        send("getLocalService", sid);
        return (ServiceDescription) receive("getLocalService", ServiceDescription.class, null);
    }

    @Override
    public void deregisterUserListener(DeviceCallback listener) throws TException {
        send("deregisterUserListener", listener);
        receive("deregisterUserListener", null, null);
    }

    @Override
    public DeviceServices getDeviceServices() throws TException {
        send("getDeviceServices");
        return (DeviceServices) receive("getDeviceServices", DeviceServices.class, null);
    }

    @Override
    public Device getFullDeviceInfo() throws TException {
        send("getFullDeviceInfo");
        return (Device) receive("getFullDeviceInfo", Device.class, null);
    }
}
