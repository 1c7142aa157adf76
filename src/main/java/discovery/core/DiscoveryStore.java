package discovery.core;

import java.util.Comparator;

import app.device.service.Device;
import app.device.service.DeviceServices;
import app.device.service.ServiceDescription;

/**
 * The devices the registrar knows, looked up by uuid.
 */
public final class DiscoveryStore {
    public static final ServiceComparator serviceComparator = new ServiceComparator();

    public final DiscoveryImpl registrar;

    public DiscoveryStore(DiscoveryImpl registrar) {
        this.registrar = registrar;
    }

    /** Orders services by sid, so two lists of the same services compare equal. */
    public static final class ServiceComparator implements Comparator<ServiceDescription> {
        @Override
        public int compare(ServiceDescription a, ServiceDescription b) {
            return String.valueOf(a.sid).compareTo(String.valueOf(b.sid));
        }
    }

    /** The known device with the uuid; with complete, only one whose services are known. */
    public Device findDevice(String uuid, boolean complete) {
        synchronized (registrar) {
            DeviceServices ds = registrar.remoteDevices.get(uuid);
            if (ds == null || (complete && (ds.services == null || ds.services.isEmpty()))) {
                return null;
            }
            return ds.device;
        }
    }

    public DeviceServices findServices(String uuid) {
        synchronized (registrar) {
            return registrar.remoteDevices.get(uuid);
        }
    }
}
