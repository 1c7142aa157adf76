// Stand-in for JmDNS's ServiceEvent (javax.jmdns) under this build's R8 name t4.c_2: a thin wrapper of JmDNS's event;
// getName the service's name, d() its type, c() its info (a t4.d_2).
package t4;

import javax.jmdns.ServiceEvent;

public final class c_2 {
    private final ServiceEvent event;

    public c_2(ServiceEvent event) {
        this.event = event;
    }

    public String getName() {
        return event.getName();
    }

    public String d() {
        return event.getType();
    }

    public d_2 c() {
        return event.getInfo() == null ? null : new d_2(event.getInfo());
    }
}
