package app.device.service;

import java.util.List;

import org.apache.thrift.TException;

/**
 * The device manager service ("amzn.dmgr") that ServiceProcessor2 serves and RemoteServiceClient
 * calls.
 */
public interface ServiceApi {
    void registerUserListener(DeviceCallback listener, boolean enabled) throws TException;

    DeviceServices getDeviceServicesBySid(String sid) throws TException;

    void remoteServicesFound(Device remoteDevice, List<ServiceDescription> serviceDescriptions, String explorerId) throws TException;

    void remoteServicesLost(Device remoteDevice, List<ServiceDescription> serviceDescriptions, String explorerId) throws TException;

    DeviceCallback getDataExporterFor(String dataProvider) throws TException;

    DeviceServices exchangeDeviceServices(DeviceServices deviceServices, String explorerId) throws TException;

    UserInfo getCurrentUserInfo(boolean returnUserinfo) throws TException;

    ServiceDescription getLocalService(String sid) throws TException;

    void deregisterUserListener(DeviceCallback listener) throws TException;

    DeviceServices getDeviceServices() throws TException;

    Device getFullDeviceInfo() throws TException;
}
