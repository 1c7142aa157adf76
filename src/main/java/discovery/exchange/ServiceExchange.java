package discovery.exchange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.device.service.Device;
import app.device.service.DeviceService2;
import app.device.service.DeviceServices;
import app.device.service.DiscoveryClient;
import app.device.service.RemoteServiceClient;
import app.device.service.ServiceApi;
import app.device.service.ServiceDescription;
import app.whisper.util.Log2;
import app.whisper.util.ServiceSnapshot;
import app.whisper.util.WhisperLinkUtil;
import discovery.core.Discovery;
import discovery.core.DiscoveryStore;
import discovery.core.Explorer;

/**
 * Learns a found device's services from its device manager, handing this device's services over
 * in exchange.
 */
public final class ServiceExchange {
    private static final String TAG = "ServiceExchange";

    /** A device seen again: what is known of it is reported once more. */
    public static void addKnownDevice(Device device, DiscoveryStore store, Discovery discovery, Explorer explorer, boolean notify) {
        DeviceServices known = store.findServices(device.uuid);
        if (known != null && notify) {
            discovery.deviceFound(explorer, known);
        }
    }

    /**
     * Calls the device's device manager over the channel and returns its services, with the
     * device as found (routes included); null when it cannot be reached.
     */
    public static DeviceServices exchangeServices(Device device, Discovery discovery, String channel, Explorer explorer, DiscoveryStore store) {
        ServiceSnapshot<ServiceApi, RemoteServiceClient> snapshot = WhisperLinkUtil.openInetConnection(device);
        try {
            DeviceServices remote = snapshot.call(channel, 0, null).exchangeDeviceServices(localServices(), explorer == null ? null : explorer.getId());
            if (remote == null) {
                return null;
            }
            if (remote.device == null) {
                remote.device = device;
            } else if (device.routes != null) {
                for (String key : device.routes.keySet()) {
                    remote.device.addRoute(key, device.routes.get(key));
                }
            }
            if (remote.services == null) {
                remote.services = new ArrayList<ServiceDescription>();
            }
            return remote;
        } catch (tn.g_2 e) {
            Log2.warn(TAG, "Service exchange failed with " + WhisperLinkUtil.describeDevice(device), e);
            return null;
        } finally {
            snapshot.close();
        }
    }

    /** The services known for the device under this hash, or null when they must be asked for. */
    public static DeviceServices findServicesByHash(Device device, String hash, DiscoveryStore store, Discovery discovery, Explorer explorer, boolean merge) {
        DeviceServices known = store.findServices(device.uuid);
        if (known == null || known.services == null || known.services.isEmpty()) {
            return null;
        }
        DeviceServices result = new DeviceServices(merge ? device : known.device, new ArrayList<ServiceDescription>(known.services));
        if (merge && known.device != null && known.device.routes != null) {
            if (result.device.routes == null) {
                result.device.routes = new HashMap<String, app.device.service.Route>();
            }
            for (String key : known.device.routes.keySet()) {
                if (!result.device.routes.containsKey(key)) {
                    result.device.routes.put(key, known.device.routes.get(key));
                }
            }
        }
        return result;
    }

    /** This device and the services its registrar holds. */
    public static DeviceServices localServices() {
        List<ServiceDescription> services = new ArrayList<ServiceDescription>();
        ServiceSnapshot<DeviceService2, DiscoveryClient> registrar = null;
        try {
            registrar = WhisperLinkUtil.openRegistrarConnection();
            services.addAll(registrar.getClient().getAllServices());
        } catch (tn.g_2 e) {
            Log2.warn(TAG, "Registrar unreachable; sending no services", e);
        } finally {
            if (registrar != null) {
                registrar.close();
            }
        }
        return new DeviceServices(WhisperLinkUtil.getLocalDevice(), services);
    }
}
