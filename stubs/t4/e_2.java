// Stand-in for JmDNS's ServiceListener (javax.jmdns) under this build's R8 name t4.e_2: c serviceResolved, d
// serviceAdded, e serviceRemoved; JmDNS's calls hand on to them with the event as a t4.c_2.
package t4;

import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceListener;

public interface e_2 extends ServiceListener {
    void c(c_2 event);

    void d(c_2 event);

    void e(c_2 event);

    @Override
    default void serviceAdded(ServiceEvent event) {
        d(new c_2(event));
    }

    @Override
    default void serviceRemoved(ServiceEvent event) {
        e(new c_2(event));
    }

    @Override
    default void serviceResolved(ServiceEvent event) {
        c(new c_2(event));
    }
}
