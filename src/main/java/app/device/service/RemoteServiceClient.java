/*
 * Client side of ServiceApi: each method writes one call message through ServiceClientBase.send
 * and then reads the reply with receive before returning. Calls are one request followed by one
 * reply on the shared input and output, so two calls on one instance must not interleave, since
 * receive compares the reply's sequence number with the last one sent. Void methods pass null as
 * the result class, so receive does not require a field 0 in their reply.
 */
package app.device.service;

import java.util.List;

/**
 * Client of a device's device manager ("amzn.dmgr"), the service ServiceProcessor2 serves.
 */
@SuppressWarnings("unchecked")
public final class RemoteServiceClient extends ServiceClientBase implements ServiceApi {

    /**
     * Builds a client that reads replies from, and writes calls to, the same protocol object.
     */
    public static final class Factory implements tn.k_2 {
        @Override
        public RemoteServiceClient a(un.i_2 protocol) {
            return new RemoteServiceClient(protocol, protocol);
        }
    }

    public RemoteServiceClient(un.i_2 input, un.i_2 output) {
        super(input, output);
    }

    @Override
    public void registerUserListener(DeviceCallback listener, boolean enabled) {
        // send numbers arguments by position, so listener goes out as field 1 and enabled as field
        // 2, the same ids RegisterUserListenerArgs reads; enabled is boxed and never null, so it
        // is always written.
        send("registerUserListener", listener, enabled);
        receive("registerUserListener", null, null);
    }

    @Override
    public DeviceServices getDeviceServicesBySid(String sid) {
        send("getDeviceServicesBySid", sid);
        // A reply without a struct in field 0 makes receive throw tn.c_2 with code 5 rather than
        // return null.
        return (DeviceServices) receive("getDeviceServicesBySid", DeviceServices.class, null);
    }

    @Override
    public void remoteServicesFound(Device remoteDevice, List<ServiceDescription> serviceDescriptions, String explorerId) {
        // A null serviceDescriptions or explorerId is left out of the message, so the other side
        // sees a missing field, not an empty one.
        send("remoteServicesFound", remoteDevice, serviceDescriptions, explorerId);
        receive("remoteServicesFound", null, null);
    }

    @Override
    public void remoteServicesLost(Device remoteDevice, List<ServiceDescription> serviceDescriptions, String explorerId) {
        send("remoteServicesLost", remoteDevice, serviceDescriptions, explorerId);
        receive("remoteServicesLost", null, null);
    }

    @Override
    public DeviceCallback getDataExporterFor(String dataProvider) {
        send("getDataExporterFor", dataProvider);
        return (DeviceCallback) receive("getDataExporterFor", DeviceCallback.class, null);
    }

    @Override
    public DeviceServices exchangeDeviceServices(DeviceServices deviceServices, String explorerId) {
        send("exchangeDeviceServices", deviceServices, explorerId);
        return (DeviceServices) receive("exchangeDeviceServices", DeviceServices.class, null);
    }

    @Override
    public UserInfo getCurrentUserInfo(boolean returnUserinfo) {
        send("getCurrentUserInfo", returnUserinfo);
        return (UserInfo) receive("getCurrentUserInfo", UserInfo.class, null);
    }

    @Override
    public ServiceDescription getLocalService(String sid) {
        send("getLocalService", sid);
        return (ServiceDescription) receive("getLocalService", ServiceDescription.class, null);
    }

    @Override
    public void deregisterUserListener(DeviceCallback listener) {
        send("deregisterUserListener", listener);
        receive("deregisterUserListener", null, null);
    }

    @Override
    public DeviceServices getDeviceServices() {
        // With no arguments the args struct holds only the stop marker.
        send("getDeviceServices");
        return (DeviceServices) receive("getDeviceServices", DeviceServices.class, null);
    }

    @Override
    public Device getFullDeviceInfo() {
        send("getFullDeviceInfo");
        return (Device) receive("getFullDeviceInfo", Device.class, null);
    }
}
