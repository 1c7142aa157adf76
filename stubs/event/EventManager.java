// Stand-in for the player SDK's event manager: the network listeners PlatformManager notifies.
package event;

import java.util.ArrayList;
import java.util.List;

import listener.NetworkEventListener;

public class EventManager {
    public final List<NetworkEventListener> listeners = new ArrayList<NetworkEventListener>();

    public void start() {
    }

    public void stop() {
        synchronized (listeners) {
            listeners.clear();
        }
    }
}
