/*
 * Keeps the registrar's state and answers its calls: local services keyed by sid, remote devices
 * keyed by uuid, and the callbacks that hear of service changes. Explorers started through
 * addExplorer report to deviceFound and deviceLost, which lead into dispatchServices and
 * removeDevice. Those two compare stored and reported services and tell each listener through
 * notifyListeners. This object's own monitor guards the maps, the explorer id list and the
 * counter, and DiscoveryStore and DeviceManagerService lock on it too. Listener calls are made
 * only after the lock is released, by first copying what is needed inside a synchronized block.
 */
package discovery.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.device.service.ConnectionInfo;
import app.device.service.DescriptionFilter;
import app.device.service.Device;
import app.device.service.DeviceCallback;
import app.device.service.DeviceService2;
import app.device.service.DeviceServices;
import app.device.service.DiscoveryTypes;
import app.device.service.ServiceDescription;
import app.whisper.util.Log2;
import app.whisper.util.ServiceSnapshot;
import app.whisper.util.WhisperLinkUtil;

/**
 * The registrar ("amzn.reg", served by DiscoveryProcessor): the services of the local device, the
 * devices and services that explorers found, and the listeners told when a service comes or goes.
 * Method names follow DeviceService2; the wire names DiscoveryProcessor maps to them are noted.
 */
public class DiscoveryImpl implements DeviceService2, Discovery {
    private static final String TAG = "DiscoveryImpl";

    /**
     * Local services keyed by sid, guarded by this. Insertion order is kept, so listings come in
     * registration order. Registering a sid again replaces the value without moving it.
     */
    public final Map<String, ServiceDescription> localServices = new LinkedHashMap<String, ServiceDescription>();
    /**
     * Remote devices keyed by uuid, each with the DeviceServices last reported for it. In this
     * class it is written only by dispatchServices and removeDevice, both under this.
     */
    public final Map<String, DeviceServices> remoteDevices = new LinkedHashMap<String, DeviceServices>();
    /**
     * Copy-on-write, so notifyListeners and removeListener can iterate without the lock and remove
     * entries during the loop. Each iteration sees the list as it was when the loop began.
     */
    public final List<DeviceCallback> listeners = new CopyOnWriteArrayList<DeviceCallback>();
    /**
     * Guarded by this; filled by addExplorer and copied out by listDeviceIds.
     */
    public final List<String> explorerIds = new ArrayList<String>();
    /**
     * Filled by disconnect, which stores each sid under itself, and read by lookupDeviceUuid.
     */
    public final Map<String, String> consumers = new LinkedHashMap<String, String>();
    /**
     * Counter for generated callback sids; it is read and incremented only inside the synchronized
     * connectDevice.
     */
    public int callbackCount;
    public final DiscoveryManager manager = new DiscoveryManager();
    /**
     * Built with this object, so its lookups lock on the same monitor as the registrar.
     */
    public final DiscoveryStore store = new DiscoveryStore(this);
    public final EventDispatcher eventDispatcher = new EventDispatcher();

    /** Hands what explorers find to the registrar. */
    public final class EventDispatcher {
        /**
         * Goes through deviceFound, so the explorer is reduced to its id as with any other report.
         */
        public void dispatchServices(Explorer explorer, DeviceServices services) {
            deviceFound(explorer, services);
        }
    }

    @Override
    public void deviceFound(Explorer explorer, DeviceServices services) {
        // A null explorer gives a null explorer id in the listener notifications.
        dispatchServices(explorer == null ? null : explorer.getId(), services);
    }

    @Override
    public void deviceLost(Explorer explorer, String uuid) {
        // A uuid that is not known is ignored by removeDevice, and no listener is called.
        removeDevice(uuid, explorer == null ? null : explorer.getId());
    }

    /** Starts an explorer for this registrar; its id is listed by getAvailableExplorers. */
    public void addExplorer(Explorer explorer) {
        // Only the id list is locked. manager.start runs unlocked and hands this object to the
        // explorer as its Discovery, so later reports come back through deviceFound and
        // deviceLost.
        synchronized (this) {
            explorerIds.add(explorer.getId());
        }
        manager.start(this, explorer);
    }

    /** registerCallback: registers a callback service of this device and returns its record. */
    @Override
    public synchronized DeviceCallback connectDevice(String address, String name, int type, short i, int j) {
        ServiceDescription sd = new ServiceDescription();
        // A given address becomes the sid. Otherwise the sid is generated from the counter, so the
        // first and second unnamed callbacks get "cb.1" and "cb.2". An existing service with the
        // same sid is replaced.
        sd.sid = address != null ? address : "cb." + (++callbackCount);
        sd.accessLevel = type;
        sd.setVersion(i);
        sd.security = j;
        localServices.put(sd.sid, sd);
        // The returned record pairs this device with the new description, and name becomes its
        // commChannelId.
        DeviceCallback cb = new DeviceCallback(WhisperLinkUtil.getLocalDevice(), sd);
        cb.commChannelId = name;
        return cb;
    }

    /** verifyConnectivity: the listed devices are known; any other remote device is dropped. */
    @Override
    public void setDevices(List<Device> devices) {
        // An empty list drops every remote device.
        List<String> keep = new ArrayList<String>();
        for (Device d : devices) {
            keep.add(d.uuid);
        }
        List<String> known;
        // Keys are copied under the lock, so removeDevice, which calls listeners, runs after the
        // lock is released.
        synchronized (this) {
            known = new ArrayList<String>(remoteDevices.keySet());
        }
        for (String uuid : known) {
            if (!keep.contains(uuid)) {
                // A null explorer id marks the device as forgotten here rather than lost by an
                // explorer.
                removeDevice(uuid, null);
            }
        }
    }

    /** getLocalRegisteredServices. */
    @Override
    public synchronized List<ServiceDescription> getAllServices() {
        // A copy is returned, so callers neither see later registrations nor change the map.
        return new ArrayList<ServiceDescription>(localServices.values());
    }

    /** getFilteredServices: the services with the filter's sid (any when null) on its device. */
    @Override
    public synchronized List<ServiceDescription> getServices(DescriptionFilter f) {
        List<ServiceDescription> result = new ArrayList<ServiceDescription>();
        // f itself must not be null. A null f.device, or this device, selects the local services.
        for (ServiceDescription sd : servicesOf(f.device)) {
            if (f.sid == null || f.sid.equals(sd.sid)) {
                result.add(sd);
            }
        }
        return result;
    }

    /** getServicesByDevice. */
    @Override
    public synchronized List<ServiceDescription> getServicesForDevice(Device device) {
        return new ArrayList<ServiceDescription>(servicesOf(device));
    }

    /**
     * Must be called while holding the lock. For the local device it returns the map's live values
     * view, which callers copy before returning it. An unknown remote device, or one without a
     * list, yields a new empty list.
     */
    private Collection<ServiceDescription> servicesOf(Device device) {
        if (device == null || WhisperLinkUtil.isLocalDevice(device)) {
            return localServices.values();
        }
        DeviceServices ds = remoteDevices.get(device.uuid);
        return ds == null || ds.services == null ? new ArrayList<ServiceDescription>() : ds.services;
    }

    /** registerService. */
    @Override
    public synchronized ServiceDescription createService(ServiceDescription definition, List<String> explorerIds) {
        // The given object itself is stored and returned, and it replaces any service with the
        // same sid.
        localServices.put(definition.sid, definition);
        return definition;
    }

    /** clearDiscoveredCache: forgets every remote device. */
    @Override
    public void verifyConnectivity() {
        List<String> known;
        synchronized (this) {
            // Keys are copied under the lock so that the removals and their notifications run
            // unlocked.
            known = new ArrayList<String>(remoteDevices.keySet());
        }
        for (String uuid : known) {
            // Each removal tells every listener that each service of that device is gone, with a
            // null explorer id.
            removeDevice(uuid, null);
        }
    }

    /** registerDataExporter: a data exporter is kept like any local service. */
    @Override
    public synchronized void updateService(ServiceDescription service, List<String> explorerIds) {
        localServices.put(service.sid, service);
    }

    /** search: the explorers look again, and listeners hear of what is already known. */
    @Override
    public void modifyService(ServiceDescription service, List<String> explorerIds) {
        // The explorers are asked to search again first. searchAll then replays the already known
        // remote services to listeners without waiting for new results.
        manager.search();
        searchAll(service);
    }

    /** searchAll. */
    @Override
    public void setServiceAttributes(ServiceDescription service, List<String> explorerIds, boolean mutable) {
        manager.search();
        searchAll(service);
    }

    /**
     * Tells every listener about each known remote service that matches the filter's sid, as added
     * and with a null explorer id. A null filter or sid matches all. For example, with devices
     * offering {a, b} and {a} and filter sid a, each listener gets two calls. The loop over
     * ds.services relies on dispatchServices storing a non-null list.
     */
    private void searchAll(ServiceDescription filter) {
        List<DeviceServices> known;
        synchronized (this) {
            known = new ArrayList<DeviceServices>(remoteDevices.values());
        }
        for (DeviceServices ds : known) {
            for (ServiceDescription sd : ds.services) {
                if (filter == null || filter.sid == null || filter.sid.equals(sd.sid)) {
                    notifyListeners(ds.device, sd, null, true);
                }
            }
        }
    }

    /** addRegistrarListener. */
    @Override
    public void setStatus(DeviceCallback registerListener) {
        // A null callback is ignored. Duplicates are not checked, so adding the same callback
        // twice makes it hear each event twice.
        if (registerListener != null) {
            listeners.add(registerListener);
        }
    }

    /** setDiscoverable. */
    @Override
    public void setDiscoverable(boolean discoverable, int timeout, List<String> explorerIds) {
        Log2.info(TAG, "Discoverable: " + discoverable, null);
    }

    /** removeRegistrarListener. */
    @Override
    public void removeEntry(DeviceCallback registerListener) {
        removeListener(registerListener);
    }

    private void removeListener(DeviceCallback cb) {
        // Removes every listener whose callback service has the same sid as cb's, so all entries
        // registered under that sid go. A null cb, or one without a callbackService, removes
        // nothing.
        for (DeviceCallback listener : listeners) {
            if (cb != null && cb.callbackService != null && listener.callbackService != null
                    && cb.callbackService.sid.equals(listener.callbackService.sid)) {
                listeners.remove(listener);
            }
        }
    }

    /** deregisterService. */
    @Override
    public synchronized void removeService(ServiceDescription serviceDescription) {
        // Removal is by sid only; the rest of the description is not compared.
        localServices.remove(serviceDescription.sid);
    }

    /** cancelSearch. */
    @Override
    public void setExplorerIds(List<String> explorers) {
    }

    /** deregisterDataExporter. */
    @Override
    public synchronized void addService(ServiceDescription service) {
        // Removes by sid, like removeService.
        localServices.remove(service.sid);
    }

    /** getConnectionInfo2: this device and the device with the given uuid. */
    @Override
    public ConnectionInfo getConnectionInfo(String deviceId) {
        return connectionInfo(deviceId);
    }

    /** getConnectionInfo. */
    @Override
    public ConnectionInfo getConnectionInfoById(String serviceId) {
        return connectionInfo(serviceId);
    }

    private ConnectionInfo connectionInfo(String uuid) {
        // destination is null when the uuid is neither this device nor a known remote device.
        ConnectionInfo info = new ConnectionInfo();
        info.source = WhisperLinkUtil.getLocalDevice();
        info.destination = getDevice(uuid);
        return info;
    }

    /** whisperlinkConsumerInit: records the application that uses the platform. */
    @Override
    public synchronized void disconnect(String sid) {
        // The sid is stored as its own value, and registering it again changes nothing.
        consumers.put(sid, sid);
    }

    /** deregisterCallback. */
    @Override
    public synchronized void registerListener(DeviceCallback registerListener) {
        // The callback's local service entry is removed first, then every listener with the same
        // callback sid.
        if (registerListener != null && registerListener.callbackService != null) {
            localServices.remove(registerListener.callbackService.sid);
        }
        removeListener(registerListener);
    }

    /** getAllServices: every known device with its services, this one first. */
    @Override
    public synchronized List<DeviceServices> getAllConnections() {
        List<DeviceServices> all = new ArrayList<DeviceServices>();
        // This device comes first, with a copy of its services. The remote entries that follow are
        // the stored DeviceServices objects themselves, not copies.
        all.add(new DeviceServices(WhisperLinkUtil.getLocalDevice(), new ArrayList<ServiceDescription>(localServices.values())));
        all.addAll(remoteDevices.values());
        return all;
    }

    /** getDevicesAndAllExplorerRoutes. */
    @Override
    public List<DeviceServices> getConnections() {
        // Delegates to the synchronized getAllConnections, so it takes the same lock.
        return getAllConnections();
    }

    /** getKnownDevices: the remote devices that offer the filter's sid (any when null). */
    @Override
    public synchronized List<Device> findDevices(DescriptionFilter filter) {
        List<Device> result = new ArrayList<Device>();
        for (DeviceServices ds : remoteDevices.values()) {
            for (ServiceDescription sd : ds.services) {
                // A null filter or sid matches any service. The break lists each device at most
                // once, so a device offering the sid twice appears once. Only remote devices are
                // searched.
                if (filter == null || filter.sid == null || filter.sid.equals(sd.sid)) {
                    result.add(ds.device);
                    break;
                }
            }
        }
        return result;
    }

    /** getDevice. */
    @Override
    public synchronized Device getDevice(String uuid) {
        // This device's uuid resolves to the local device even though it is never stored in
        // remoteDevices.
        if (uuid != null && uuid.equals(WhisperLinkUtil.getLocalDeviceUuid())) {
            return WhisperLinkUtil.getLocalDevice();
        }
        DeviceServices ds = remoteDevices.get(uuid);
        return ds == null ? null : ds.device;
    }

    /** getAppId: the application registered for the name, else the name itself. */
    @Override
    public synchronized String lookupDeviceUuid(String name) {
        // A name recorded by disconnect maps to the value stored there, which is that name itself.
        String app = consumers.get(name);
        return app != null ? app : name;
    }

    /** getAvailableExplorers. */
    @Override
    public synchronized List<String> listDeviceIds() {
        // A copy is returned, so callers cannot change the guarded list.
        return new ArrayList<String>(explorerIds);
    }

    /**
     * An explorer found a device: its services replace what was known of it, and listeners hear of
     * each service that is new.
     */
    public void dispatchServices(String explorerId, DeviceServices found) {
        // The old and new lists are compared inside the lock, and listeners are called after it.
        // For example, with [a, b] stored and [b, c] found, c is reported added, a removed and b
        // not at all. The first report of a device reports all of its services as added.
        // Membership is decided by contains, that is by ServiceDescription.equals.
        List<ServiceDescription> added = new ArrayList<ServiceDescription>();
        List<ServiceDescription> removed = new ArrayList<ServiceDescription>();
        // A null list is replaced on the caller's object, so the entry stored below always has a
        // list for the loops in this class.
        if (found.services == null) {
            found.services = new ArrayList<ServiceDescription>();
        }
        synchronized (this) {
            // put replaces the entry and returns the old one in one step, so the comparison is
            // against exactly what was replaced.
            DeviceServices old = remoteDevices.put(found.device.uuid, found);
            List<ServiceDescription> before = old == null ? new ArrayList<ServiceDescription>() : old.services;
            for (ServiceDescription sd : found.services) {
                if (!before.contains(sd)) {
                    added.add(sd);
                }
            }
            for (ServiceDescription sd : before) {
                if (!found.services.contains(sd)) {
                    removed.add(sd);
                }
            }
        }
        // Additions are reported before removals.
        for (ServiceDescription sd : added) {
            notifyListeners(found.device, sd, explorerId, true);
        }
        for (ServiceDescription sd : removed) {
            notifyListeners(found.device, sd, explorerId, false);
        }
    }

    /** An explorer lost a device (explorerId null: forgotten here). */
    public void removeDevice(String uuid, String explorerId) {
        DeviceServices old;
        synchronized (this) {
            // The entry is removed under the lock. An unknown uuid returns null and no listener is
            // called.
            old = remoteDevices.remove(uuid);
        }
        if (old != null) {
            for (ServiceDescription sd : old.services) {
                // Listener calls happen outside the lock, one per service the device had.
                notifyListeners(old.device, sd, explorerId, false);
            }
        }
    }

    private void notifyListeners(Device device, ServiceDescription sd, String explorerId, boolean added) {
        for (DeviceCallback listener : listeners) {
            // A fresh connection is made to each listener's callback service for each event.
            ServiceSnapshot<DiscoveryTypes.DiscoveryCallback, DiscoveryTypes.CallbackClient> cb =
                    new ServiceSnapshot<DiscoveryTypes.DiscoveryCallback, DiscoveryTypes.CallbackClient>(
                            listener.device, listener.callbackService, new DiscoveryTypes.CallbackClient.CallbackClientFactory());
            try {
                if (added) {
                    // connect opens the connection and the matching callback is invoked on the
                    // returned client.
                    cb.connect().onServiceAdded(device, sd, explorerId);
                } else {
                    cb.connect().onServiceRemoved(device, sd, explorerId);
                }
            } catch (tn.g_2 e) {
                Log2.warn(TAG, "Listener unreachable, dropped: " + WhisperLinkUtil.describeCallback(listener), e);
                listeners.remove(listener);
            } finally {
                // The connection is closed whether or not the call succeeded.
                cb.close();
            }
        }
    }
}
