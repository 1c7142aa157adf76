/*
 * Operations of the device manager service; RemoteServiceClient implements each one as a send of
 * the method name and arguments followed by a receive of the reply.
 */
package app.device.service;

import java.util.List;

/**
 * The device manager service ("amzn.dmgr") that ServiceProcessor2 serves and RemoteServiceClient
 * calls.
 */
public interface ServiceApi {
    /**
     * Parameter order is part of the wire format, because the client sends the parameters as
     * fields 1, 2 and so on in the order declared here.
     */
    void registerUserListener(DeviceCallback listener, boolean enabled);

    DeviceServices getDeviceServicesBySid(String sid);

    void remoteServicesFound(Device remoteDevice, List<ServiceDescription> serviceDescriptions, String explorerId);

    void remoteServicesLost(Device remoteDevice, List<ServiceDescription> serviceDescriptions, String explorerId);

    DeviceCallback getDataExporterFor(String dataProvider);

    DeviceServices exchangeDeviceServices(DeviceServices deviceServices, String explorerId);

    UserInfo getCurrentUserInfo(boolean returnUserinfo);

    ServiceDescription getLocalService(String sid);

    void deregisterUserListener(DeviceCallback listener);

    DeviceServices getDeviceServices();

    Device getFullDeviceInfo();
}
