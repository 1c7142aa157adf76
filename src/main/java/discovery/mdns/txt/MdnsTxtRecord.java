package discovery.mdns.txt;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import t4.d_2;

import discovery.mdns.MdnsRecord;

/**
 * The TXT properties of a resolved mDNS service, with the record its name gave.
 */
public final class MdnsTxtRecord {
    /** The TXT key that carries the discovery protocol version. */
    public static final String DISCOVERY_VERSION_KEY = "dpv";

    public static final Random random = new Random();

    public final HashMap<String, String> txt = new HashMap<String, String>();
    public final MdnsRecord record;
    public final d_2 serviceInfo;

    public MdnsTxtRecord(d_2 serviceInfo, MdnsRecord record) {
        this.serviceInfo = serviceInfo;
        this.record = record;
        Enumeration<String> names = serviceInfo.getPropertyNames();
        while (names.hasMoreElements()) {
            String name = names.nextElement();
            txt.put(name, serviceInfo.getPropertyString(name));
        }
    }

    /** The discovery version the TXT record names, or -1 when it names none. */
    public static int getDiscoveryVersion(Map<?, ?> txt) {
        Object value = txt.get(DISCOVERY_VERSION_KEY);
        return value == null ? -1 : parseInt(value.toString(), -1);
    }

    public static int parseInt(String value, int fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
