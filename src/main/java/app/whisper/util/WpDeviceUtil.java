package app.whisper.util;

import java.util.HashMap;
import java.util.Map;

import app.device.service.Device;
import app.device.service.Dictionary;
import app.device.service.ExtendedInfo;
import app.device.service.Route;

/**
 * This class provides various utility methods for the Device data object
 */
public final class WpDeviceUtil {

    /**
     * Sets the device type on the device object. A null type removes it.
     *
     * @return the previous device type, or null
     */
    public static String setDeviceType(Device device, String type) {
        // Setting creates any missing exInfo, capabilities or entries map on the way. Removing
        // never creates them and returns null when any level is absent.
        if (type != null) {
            ExtendedInfo exInfo = device.exInfo;
            if (exInfo == null) {
                exInfo = new ExtendedInfo();
                device.exInfo = exInfo;
            }
            Dictionary capabilities = exInfo.capabilities;
            if (capabilities == null) {
                capabilities = new Dictionary();
                exInfo.capabilities = capabilities;
            }
            Map<String, String> entryMap = capabilities.entries;
            if (entryMap == null) {
                entryMap = new HashMap<String, String>();
                capabilities.entries = entryMap;
            }
            // This uses the same key that getDeviceType reads. Storing "" is allowed here, but
            // getDeviceType reports it as null.
            return entryMap.put("dev.amazon.device.type", type);
        } else {
            ExtendedInfo exInfo = device.exInfo;
            if (exInfo != null) {
                Dictionary capabilities = exInfo.capabilities;
                if (capabilities != null) {
                    Map<String, String> entryMap = capabilities.entries;
                    if (entryMap != null) {
                        return entryMap.remove("dev.amazon.device.type");
                    }
                }
            }
        }
        return null;
    }

    /**
     * Merges the provided source <code>Device</code> route into the target <code>Device</code> route for the specified
     * transport name.
     *
     * @param target
     *            for the merge
     * @param src
     *            for merge, the passed in object would not be changed
     * @param transport
     *            name
     * @return true if the target Device was updated, false otherwise
     */
    public static boolean mergeRoute(Device target, Device src, String transport) {
        Map<String, Route> targetRoutes = target.routes;
        // If target already has this transport, it is updated field by field. If src has no route
        // for the transport, updateRoute logs and returns false.
        if (targetRoutes != null && targetRoutes.containsKey(transport)) {
            return updateRoute(target.routes.get(transport), src.routes.get(transport));
        } else {
            Route r = src.routes.get(transport);
            if (r != null) {
                // The target gets a new Route instance built from src's, not src's own object.
                target.addRoute(transport, new Route(r));
                return true;
            }
        }
        return false;
    }

    /**
     * Updates the target <code>Route</code> with the values from the source <code>Route</code>.
     *
     * @param target
     *            route to update
     * @param src
     *            route to use for the updates
     * @return true if the target object was updated, false otherwise
     */
    public static boolean updateRoute(Route target, Route src) {
        // If we're missing either for some reason return false
        if (src == null || target == null) {
            Log2.error("WPDeviceUtil", "Routes are not complete.", null);
            return false;
        }

        boolean result = false;
        // Check individual values of the src, update the dst if we find anything different.
        if ((src.ipv4 != null) && !src.ipv4.equals(target.ipv4)) {
            target.ipv4 = src.ipv4;
            result = true;
        }
        if (src.ipv6 != null && !src.ipv6.equals(target.ipv6)) {
            target.ipv6 = src.ipv6;
            result = true;
        }
        if (src.hardwareAddr != null && !src.hardwareAddr.equals(target.hardwareAddr)) {
            target.hardwareAddr = src.hardwareAddr;
            result = true;
        }
        // Ports are always copied when they differ, even from an unset source. The reference
        // fields above only overwrite when the source value is non-null.
        if (src.unsecurePort != target.unsecurePort) {
            target.setUnsecurePort(src.unsecurePort);
            result = true;
        }
        if (src.securePort != target.securePort) {
            target.setSecurePort(src.securePort);
            result = true;
        }
        // An empty or null source uri never overwrites the target's uri.
        if (!Strings.isEmpty(src.uri)) {
            if (!src.uri.equals(target.uri)) {
                target.uri = src.uri;
                result = true;
            }
        }
        return result;
    }

}
