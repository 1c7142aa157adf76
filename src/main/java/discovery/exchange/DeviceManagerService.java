/*
 * Serves this device's side of the service exchange. Remote devices push their services in; these
 * are merged with, or trimmed from, what the registrar already holds and passed to its
 * dispatchServices. In return the remote devices get a fresh snapshot of the local services. Local
 * lookups all build on local(), which copies the registrar's local services under the registrar's
 * own lock.
 */
package discovery.exchange;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.device.service.Device;
import app.device.service.DeviceCallback;
import app.device.service.DeviceServices;
import app.device.service.ServiceApi;
import app.device.service.ServiceDescription;
import app.device.service.UserInfo;
import app.whisper.util.WhisperLinkUtil;
import discovery.core.DiscoveryImpl;

/**
 * This device's device manager ("amzn.dmgr", served by ServiceProcessor2): other devices learn this
 * one's services from it and hand theirs to the registrar in exchange.
 */
public final class DeviceManagerService implements ServiceApi {
    public final DiscoveryImpl registrar;
    /**
     * Copy-on-write list. Adding the same listener twice stores it twice, and each remove takes
     * out one occurrence.
     */
    public final List<DeviceCallback> userListeners = new CopyOnWriteArrayList<DeviceCallback>();

    public DeviceManagerService(DiscoveryImpl registrar) {
        this.registrar = registrar;
    }

    @Override
    public void registerUserListener(DeviceCallback listener, boolean enabled) {
        if (enabled) {
            userListeners.add(listener);
        } else {
            userListeners.remove(listener);
        }
    }

    @Override
    public DeviceServices getDeviceServicesBySid(String sid) {
        List<ServiceDescription> matching = new ArrayList<ServiceDescription>();
        // Collects each local service whose sid equals the argument; the list is empty when none
        // matches.
        for (ServiceDescription sd : local().services) {
            if (sd.sid.equals(sid)) {
                matching.add(sd);
            }
        }
        return new DeviceServices(WhisperLinkUtil.getLocalDevice(), matching);
    }

    @Override
    public void remoteServicesFound(Device remoteDevice, List<ServiceDescription> serviceDescriptions, String explorerId) {
        // Known services are kept and new ones appended, so dispatchServices finds no removals and
        // reports only the new ones. For example, with [a] known and [a, b] found, the list is [a,
        // b] and only b is reported added.
        DeviceServices known = registrar.store.findServices(remoteDevice.uuid);
        List<ServiceDescription> services = new ArrayList<ServiceDescription>();
        if (known != null) {
            services.addAll(known.services);
        }
        for (ServiceDescription sd : serviceDescriptions) {
            if (!services.contains(sd)) {
                services.add(sd);
            }
        }
        registrar.dispatchServices(explorerId, new DeviceServices(remoteDevice, services));
    }

    @Override
    public void remoteServicesLost(Device remoteDevice, List<ServiceDescription> serviceDescriptions, String explorerId) {
        // An unknown device is ignored. For example, with [a, b] known and [b] lost, [a] is
        // dispatched, so b is reported removed. The stored device is reused rather than the one
        // passed in.
        DeviceServices known = registrar.store.findServices(remoteDevice.uuid);
        if (known == null) {
            return;
        }
        List<ServiceDescription> services = new ArrayList<ServiceDescription>(known.services);
        services.removeAll(serviceDescriptions);
        registrar.dispatchServices(explorerId, new DeviceServices(known.device, services));
    }

    /** No data exporter is hosted here. */
    @Override
    public DeviceCallback getDataExporterFor(String dataProvider) {
        return null;
    }

    @Override
    public DeviceServices exchangeDeviceServices(DeviceServices deviceServices, String explorerId) {
        // A report about this device itself is not stored as a remote device. The local services
        // are returned in every case.
        if (deviceServices != null && deviceServices.device != null && !WhisperLinkUtil.isLocalDevice(deviceServices.device)) {
            registrar.dispatchServices(explorerId, deviceServices);
        }
        return local();
    }

    /** No account is signed in on this device. */
    @Override
    public UserInfo getCurrentUserInfo(boolean returnUserinfo) {
        return new UserInfo();
    }

    @Override
    public ServiceDescription getLocalService(String sid) {
        for (ServiceDescription sd : local().services) {
            if (sd.sid.equals(sid)) {
                return sd;
            }
        }
        return null;
    }

    @Override
    public void deregisterUserListener(DeviceCallback listener) {
        userListeners.remove(listener);
    }

    @Override
    public DeviceServices getDeviceServices() {
        return local();
    }

    @Override
    public Device getFullDeviceInfo() {
        return WhisperLinkUtil.getLocalDevice();
    }

    /**
     * Copies under the registrar's monitor, the same lock its own methods use, so the snapshot is
     * taken in one consistent step.
     */
    private DeviceServices local() {
        List<ServiceDescription> services;
        synchronized (registrar) {
            services = new ArrayList<ServiceDescription>(registrar.localServices.values());
        }
        return new DeviceServices(WhisperLinkUtil.getLocalDevice(), services);
    }
}
