/*
 * Converts between an inet endpoint uri string and a Route in both directions. The string
 * constructor parses key:value tokens after a fixed prefix into a new Route. The Route constructor
 * builds such a uri from the route and the SSID of the current Wi-Fi connection. On bad input each
 * constructor logs; a parsed route is kept even when incomplete, while a built uri is left null.
 */
package net.soltezo;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import app.device.service.Route;

import app.whisper.util.Log2;
import app.whisper.util.UriCodec;
import app.whisper.util.Strings;

public final class RouteUtil {
    public final Context context;
    public final String uri;
    public Route route;

    /**
     * Reads the SSID of the connection that WifiManager currently reports, or null when it reports
     * no connection info.
     */
    public final String getSsid() {
        WifiInfo info = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();

        if (info != null) {
            return info.getSSID();
        } else {
            return null;
        }
    }

    public RouteUtil(String uri, Context context) {
        this.uri = uri;
        this.context = context;

        if (uri == null || !uri.startsWith("uri:urn:inet-endpoint")) {
            Log2.debug("RouteUtil", "Inet uri is null or has invalid prefix", null);
            return;
        }

        route = new Route();
        route.uri = uri;

        // The prefix is 21 characters long, so starting at 22 also skips the separator that
        // follows it.
        int offset = 22;
        String key, value;
        boolean hasSsid = false;

        // The uri is a sequence of key:value pairs after the prefix.
        while (offset < uri.length()) {
            key = UriCodec.nextToken(uri, offset);
            // Each token is followed by one separator, hence the extra 1 when advancing past both
            // the key and the value.
            offset += key.length() + 1;

            value = UriCodec.nextToken(uri, offset);
            offset += value.length() + 1;

            if (key.equals("ssid")) {
                // Only the presence of ssid is recorded; its value is not stored on the route.
                hasSsid = true;
            } else if (key.equals("mac")) {
                // Collapses doubled backslashes first, then turns escaped colons back into plain
                // colons.
                route.hardwareAddr = value
                        .replaceAll("\\\\\\\\", "\\\\")
                        .replaceAll("\\\\:", ":");
            } else if (key.equals("ipv4")) {
                route.ipv4 = value;
            } else if (key.equals("unsec")) {
                // Integer.valueOf throws NumberFormatException on non-numeric text; zero or
                // negative ports are ignored.
                int p = Integer.valueOf(value);
                if (p > 0) {
                    route.setUnsecurePort(p);
                }
            } else if (key.equals("sec")) {
                int p = Integer.valueOf(value);
                if (p > 0) {
                    route.setSecurePort(p);
                }
            } else {
                Log2.debug("RouteUtil", "Unknown field", null);
            }
        }

        // Incomplete input only logs; route stays assigned with whatever fields were parsed.
        if (route.hardwareAddr == null || route.ipv4 == null || !hasSsid ||
            (!route.setFlags[0] &&
             !route.setFlags[1])) {
            Log2.debug("RouteUtil", "Incomplete inet route", null);
        }
    }

    public RouteUtil(Route route, Context context) {
        this.context = context;
        this.route = route;

        String ssid = getSsid();

        // Requires an ipv4 and at least one port whose flag is set and whose value is
        // non-negative; the hardware address is not checked here.
        if (route == null || route.ipv4 == null ||
            !(route.setFlags[0] && route.unsecurePort >= 0 ||
              route.setFlags[1] && route.securePort >= 0)) {
            Log2.warning("RouteUtil", "Incomplete or null inet route", null);
            uri = null;
        } else {
            String s = UriCodec.escape(ssid);

            if (Strings.isEmpty(s)) {
                Log2.warning("RouteUtil", "Invalid local SSID", null);
                uri = null;
            } else {
                String mac = UriCodec.escape(route.hardwareAddr);

                String ipv4 = route.ipv4;
                int unsec = route.unsecurePort;
                int sec = route.securePort;

                Log2.debug("RouteUtil", "Created uri for local inet route", null);
                // Both ports are written even when only one flag is set, so an unset port appears
                // with whatever value the route holds.
                uri =
                    "uri:urn:inet-endpoint:" +
                    "ssid:" + s + ":" +
                    "mac:" + mac + ":" +
                    "ipv4:" + ipv4 + ":" +
                    "unsec:" + unsec + ":" +
                    "sec:" + sec;
            }
        }
    }
}
