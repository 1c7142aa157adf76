// Stand-in for JmDNS's ServiceInfo (javax.jmdns) under this build's R8 name t4.d_2: a thin wrapper of JmDNS's info;
// e() its IPv4 addresses, i() its port, r() its subtype, and its TXT properties by JmDNS's names.
package t4;

import java.net.Inet4Address;
import java.util.Enumeration;

import javax.jmdns.ServiceInfo;

public final class d_2 {
    private final ServiceInfo info;

    public d_2(ServiceInfo info) {
        this.info = info;
    }

    public Inet4Address[] e() {
        return info.getInet4Addresses();
    }

    public int i() {
        return info.getPort();
    }

    public String r() {
        return info.getSubtype();
    }

    public Enumeration<String> getPropertyNames() {
        return info.getPropertyNames();
    }

    public String getPropertyString(String name) {
        return info.getPropertyString(name);
    }
}
