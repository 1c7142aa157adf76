/*
 * Receives service resolved, added and removed callbacks and routes them into JmdnsServiceManager,
 * after dropping names that contain the local device UUID. An added service either yields an
 * already known device, which is re-announced through ServiceExchange, or it queues a
 * ResolveServiceTask. A resolved service with TXT properties gets a record if none exists. Unless
 * that record is completed, it is processed on a concurrent task, and resolvingNames under lock
 * stops duplicate tasks for one name. A removal only drops the device manager service's entry from
 * discoveredDevices and dispatches no event.
 */
package discovery.mdns;

import java.util.HashSet;
import java.util.Set;

import app.device.service.Device;
import app.whisper.util.WhisperLinkUtil;
import app.whisper.util.Log2;
import app.util.Tasks;

import discovery.core.Discovery;
import discovery.core.Explorer;
import discovery.exchange.ServiceExchange;

public final class JmdnsServiceListener implements t4.e_2 {
    public JmdnsServiceManager manager;
    public Object lock = new Object();
    /**
     * Names whose resolve task is still in flight, guarded by lock; this keeps a repeated resolved
     * callback from starting a parallel task for the same name.
     */
    public Set<String> resolvingNames = new HashSet<>();

    /**
     * Constructor.
     *
     * @param detector the detector
     * @param manager the jmDNS manager
     */
    public JmdnsServiceListener(
            Explorer detector, JmdnsManager manager, Discovery discovery) {
        this.manager = new JmdnsServiceManager(detector, manager, discovery);
    }

    // Service resolved.
    @Override
    public void c(t4.c_2 se) {
        String name = se.getName();

        Log2.debug("JmdnsServiceListener", String.format("Service Resolved: Service Name: %s Service Type:  %s",
                name,
                se.d()
        ), null);
        if (!isRemoteService(name)) {
            return;
        }
        // JmDNS reports a service resolved once before its TXT record arrives, and again with it.
        if (!se.c().getPropertyNames().hasMoreElements()) {
            return;
        }

        // A completed record means services were already obtained for this name, so the callback
        // is ignored. If the record vanishes between the two lookups, it is treated as completed
        // too.
        if (manager.recordStore.getRecord(name) != null) {
            MdnsRecord record = manager.recordStore.getRecord(name);
            boolean isCompleted;
            if (record != null) {
                synchronized (record) {
                    isCompleted = record.completed;
                }
            } else {
                isCompleted = true;
            }

            if (isCompleted) {
                Log2.debug("JmdnsServiceListener", "Service already resolved", null);
                return;
            }
        } else {
            // No record yet, as when resolution arrives without an earlier add. One is parsed from
            // the name and given state 3, which makes processServiceResolved run a full service
            // exchange instead of a hash lookup.
            Log2.debug("JmdnsServiceListener", "Service record not exists", null);
            boolean added = false;
            MdnsRecord record = MdnsRecord.parse(name);
            if (record == null) {
                Log2.error("JmdnsServiceManager", String.format("Could not create a mdns record. Service Name:", name), null);
            } else {
                record.state = 3;
                RecordStore store = manager.recordStore;
                // The map is written directly, so the store's own lock is taken to match its
                // synchronized methods.
                synchronized (store) {
                    store.records.put(record.getName(), record);
                }
                Log2.debug("JmdnsServiceManager", String.format("Added new mdns record. Service Name:", name), null);
                added = true;
            }
            if (!added) {
                Log2.debug("JmdnsServiceListener", "Service cannot be added during resolved", null);
                return;
            }
        }

        // Check-and-add happens under one lock, so only the first of two racing callbacks for the
        // same name proceeds.
        synchronized (lock) {
            if (resolvingNames.contains(name)) {
                return;
            }

            resolvingNames.add(name);
        }

        final t4.c_2 se2 = se;
        // Resolution runs off the callback thread. The finally block frees the name even when
        // processing throws, so a later callback for that name can retry.
        Tasks.submitConcurrent("JmDNS_resolve_" + name, new Runnable() {
            @Override
            public void run() {
                try {
                    manager.processServiceResolved(se2);
                } catch (Exception ex) {
                    Log2.warning("JmdnsServiceListener", "Failed resolving service", ex);
                } finally {
                    synchronized (lock) {
                        resolvingNames.remove(name);
                    }
                }
            }
        });
    }

    // Service added.
    @Override
    public void d(t4.c_2 se) {
        String name = se.getName();

        Log2.debug("JmdnsServiceListener", String.format("Service Added: Service Name: %s ", name), null);
        if (!isRemoteService(name)) {
            return;
        }
        // A non-null device means processServiceAdded found a known, completed record with an
        // unchanged sequence and a device in the discovery store. Null means the service needs
        // resolving, so the type, name and subtype read from the event are queued for resolution.
        JmdnsServiceManager serviceManager = manager;
        String serviceType = se.d();
        String subtype = se.c().r();
        try {
            Device device = serviceManager.processServiceAdded(name);
            if (device != null) {
                ServiceExchange.addKnownDevice(device, serviceManager.discoveryStore, serviceManager.discovery,
                        serviceManager.explorer, true);
            } else {
                JmdnsManager jmdnsManager = serviceManager.jmdnsManager;
                Tasks.submit("JmdnsManager_resolve", new ResolveServiceTask(jmdnsManager, serviceType, name, subtype));
            }
        } catch (IllegalArgumentException ex) {
            Log2.warning("JmdnsServiceManager", "Invalid service", ex);
        }
    }

    // Service removed.
    @Override
    public void e(t4.c_2 se) {
        String name = se.getName();

        Log2.debug("JmdnsServiceListener", String.format("Service Removed: Service Name: %s Service Type:  %s",
                name,
                se.d()
        ), null);

        if (!isRemoteService(name)) {
            return;
        }

        JmdnsServiceManager serviceManager = manager;
        MdnsRecord record = serviceManager.recordStore.getRecord(name);
        if (record == null) {
            Log2.warning("JmdnsServiceManager", "Service already removed, no record found. ServiceName: " + name, null);
        } else {
            // The device is looked up by the UUID stored in the record, not by the service name.
            Device device = serviceManager.discoveryStore.findDevice(record.getUuid(), true);
            if (device == null) {
                Log2.warning("JmdnsServiceManager", "Device not found. Service Name: " + name, null);
            } else {
                String type = record.getType();
                // Only the device manager service is handled. Its entry leaves discoveredDevices
                // without a loss event, so the next successful resolution finds no previous entry
                // and dispatches again.
                if (WhisperLinkUtil.createDeviceManagerConfig().sid.equals(type)) {
                    Log2.debug("JmdnsServiceManager", "Not propagating loss of " + device.uuid, null);
                    serviceManager.discoveredDevices.remove(device.uuid);
                }
            }
        }
    }

    /**
     * Detects if a service is coming from a remote device that is not the local device.
     *
     * @param serviceName name of the service being discovered
     * @return true, if it is a remote service
     */
    public boolean isRemoteService(String serviceName) {
        if (serviceName == null) {
            Log2.debug("JmdnsServiceListener", "Service name is null.", null);
            return false;
        }

        // check if the service is coming from a remote device
        if (serviceName.contains(WhisperLinkUtil.getLocalDeviceUuid())) {
            Log2.debug("JmdnsServiceListener", "Local device found, skip", null);
            return false;
        }
        return true;
    }
}
