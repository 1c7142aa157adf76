/*
 * Owns the JmDNS instance and its lifecycle for the mDNS explorer. start acquires a multicast
 * lock, creates JmDNS on the configured address, attaches the service listener and announces; stop
 * undoes each of these steps. An announcement needs updateDevice and updateDescription to have
 * been called, and JmDNS to be running, and each new announcement replaces the previous one. The
 * JmdnsServiceListener created in start also holds the record store and the found devices that
 * clearCache empties, and the Discovery that reset reuses.
 */
package discovery.mdns;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

import app.device.service.Device;
import app.device.service.DeviceCallback;
import app.device.service.Route;
import app.device.service.ServiceDescription;
import app.whisper.util.Log2;
import app.whisper.util.WhisperLinkUtil;
import discovery.core.Discovery;
import discovery.mdns.txt.MdnsTxtRecord;

/**
 * Runs JmDNS for the mDNS explorer: listens for the WhisperLink service type and announces this
 * device's device manager under the name "sid:uuid:hash:sequence" with its details in TXT. The
 * interface address is the system property "whisperlink.mdns.host" (this machine's loopback when
 * unset). All calls come on the explorer's task thread.
 */
public final class JmdnsManager {
    public static final String SERVICE_TYPE = "_amzn-wplay._tcp.local.";
    private static final String TAG = "JmdnsManager";

    public final Context context;
    public final JmdnsExplorer explorer;
    /**
     * Volatile, so a reader on another thread sees stop at once. register and search do nothing
     * while it is false.
     */
    public volatile boolean running;
    public Resolver resolver;
    public JmdnsServiceListener listener;
    public WifiManager.MulticastLock multicastLock;
    public Device localDevice;
    public ServiceDescription localDescription;
    /**
     * The current announcement, unregistered before the next one is made; null when there is none.
     */
    public ServiceInfo registered;
    /**
     * Grows with each announcement so successive names differ; the first announcement uses 1.
     */
    public int sequence;

    public static final class Resolver {
        public final Client jmdns;

        Resolver(JmDNS jmdns) {
            this.jmdns = new Client(jmdns);
        }
    }

    /** JmDNS as ResolveServiceTask calls it: u0(type, name, subtype) asks for a service's details. */
    public static final class Client {
        public final JmDNS lib;

        Client(JmDNS lib) {
            this.lib = lib;
        }

        public void u0(String type, String name, String subtype) {
            lib.requestServiceInfo(type, name);
        }
    }

    public JmdnsManager(Context context, JmdnsExplorer explorer) {
        this.context = context;
        this.explorer = explorer;
    }

    public void start(Discovery discovery, DeviceCallback callback) {
        // A second start while running is ignored.
        if (running) {
            return;
        }
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                multicastLock = wifi.createMulticastLock(TAG);
                // Not reference-counted, so the single release in stop frees the lock however many
                // times acquire ran.
                multicastLock.setReferenceCounted(false);
                multicastLock.acquire();
            }
            InetAddress address = InetAddress.getByName(System.getProperty("whisperlink.mdns.host", "127.0.0.1"));
            resolver = new Resolver(JmDNS.create(address));
            listener = new JmdnsServiceListener(explorer, this, discovery);
            resolver.jmdns.lib.addServiceListener(SERVICE_TYPE, listener);
            // Set before register, which returns at once unless running is true.
            running = true;
            register();
        } catch (IOException e) {
            Log2.error(TAG, "Cannot start JmDNS", e);
            // stop releases the multicast lock and whatever part of JmDNS was created before the
            // failure.
            stop();
        }
    }

    public void stop() {
        running = false;
        if (resolver != null) {
            // The listener is detached and all services unregistered before the instance is
            // closed.
            resolver.jmdns.lib.removeServiceListener(SERVICE_TYPE, listener);
            resolver.jmdns.lib.unregisterAllServices();
            try {
                resolver.jmdns.lib.close();
            } catch (IOException e) {
                Log2.warn(TAG, "Closing JmDNS", e);
            }
            resolver = null;
            // Cleared so that the next register does not try to unregister an announcement of the
            // closed instance.
            registered = null;
        }
        if (multicastLock != null) {
            multicastLock.release();
            multicastLock = null;
        }
    }

    public void search() {
        if (running) {
            // Only asks JmDNS to query the service type; results arrive through the listener added
            // in start.
            resolver.jmdns.lib.list(SERVICE_TYPE);
        }
    }

    public void stopSearch() {
    }

    public void reset() {
        if (listener != null) {
            // The Discovery is read from the listener before stop. The listener field outlives
            // stop, so reset also works after a stop, and it does nothing if start never reached
            // the listener's creation.
            Discovery discovery = listener.manager.discovery;
            stop();
            // The restart passes a null callback.
            start(discovery, null);
        }
    }

    public void clearCache() {
        if (listener != null) {
            // The records are cleared under the store's own lock, and the found-device list is
            // cleared after it, outside that lock.
            synchronized (listener.manager.recordStore) {
                listener.manager.recordStore.records.clear();
            }
            listener.manager.discoveredDevices.clear();
        }
    }

    public void updateDevice(Device device) {
        localDevice = device;
        register();
    }

    public void updateDescription(ServiceDescription description) {
        localDescription = description;
        register();
    }

    /** (Re)announces this device's device manager, with a new sequence number each time. */
    private void register() {
        // Returns unless running and both the device and the description are set. So the first
        // announcement comes from whichever of start, updateDevice or updateDescription completes
        // that set.
        if (!running || localDevice == null || localDescription == null) {
            return;
        }
        try {
            if (registered != null) {
                resolver.jmdns.lib.unregisterService(registered);
            }
            Route inet = localDevice.routes == null ? null : localDevice.routes.get("inet");
            // The inet route's unsecure port is used only when setFlags[0] is true; otherwise port
            // 0 is announced.
            int port = inet != null && inet.setFlags[0] ? inet.unsecurePort : 0;
            String hash = Integer.toHexString(localDescription.hashCode());
            // For example, sid s, uuid u, a description hashCode of 255 and the third announcement
            // give "s:u:ff:3".
            String name = localDescription.sid + ":" + localDevice.uuid + ":" + hash + ":" + (++sequence);
            // Weight and priority are both 0, and the TXT entries come from txt.
            registered = ServiceInfo.create(SERVICE_TYPE, name, port, 0, 0, txt(inet));
            resolver.jmdns.lib.registerService(registered);
        } catch (IOException e) {
            // A failure is only logged, and no retry is made.
            Log2.error(TAG, "Cannot announce the device manager", e);
        }
    }

    private Map<String, String> txt(Route inet) {
        Map<String, String> txt = new HashMap<String, String>();
        // The discovery version is always "1". The other entries go through put, which skips null
        // values.
        txt.put(MdnsTxtRecord.DISCOVERY_VERSION_KEY, "1");
        put(txt, JmdnsServiceManager.TXT_UUID, localDevice.uuid);
        put(txt, JmdnsServiceManager.TXT_NAME, localDevice.friendlyName);
        put(txt, JmdnsServiceManager.TXT_DEVICE_TYPE, String.valueOf(localDevice.deviceType));
        put(txt, JmdnsServiceManager.TXT_ACCOUNT, localDevice.accountHint);
        put(txt, JmdnsServiceManager.TXT_FAMILY, localDevice.familyHint);
        put(txt, JmdnsServiceManager.TXT_CDS_ID, localDevice.cdsId);
        put(txt, JmdnsServiceManager.TXT_EXT_VERSION, String.valueOf(localDevice.extProtocolVersion));
        // The secure port is published only when setFlags[1] is true.
        if (inet != null && inet.setFlags[1]) {
            put(txt, JmdnsServiceManager.TXT_SECURE_PORT, String.valueOf(inet.securePort));
        }
        put(txt, JmdnsServiceManager.TXT_DEVICE_INFO, WhisperLinkUtil.getDeviceType(localDevice));
        put(txt, JmdnsServiceManager.TXT_SID, localDescription.sid);
        put(txt, JmdnsServiceManager.TXT_ACCESS, String.valueOf(localDescription.accessLevel));
        put(txt, JmdnsServiceManager.TXT_VERSION, String.valueOf(localDescription.version));
        put(txt, JmdnsServiceManager.TXT_SECURITY, String.valueOf(localDescription.security));
        put(txt, JmdnsServiceManager.TXT_FLAGS, String.valueOf(localDescription.flags));
        put(txt, JmdnsServiceManager.TXT_MIN_VERSION, String.valueOf(localDescription.minSupportedVersion));
        put(txt, JmdnsServiceManager.TXT_SERVICE_NAME, localDescription.friendlyName);
        return txt;
    }

    private static void put(Map<String, String> txt, String key, String value) {
        // Null values are left out of the TXT map rather than stored.
        if (value != null) {
            txt.put(key, value);
        }
    }
}
