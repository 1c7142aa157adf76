// Stand-in for the player SDK's network change event.
package app.whisper.util;

public class NetworkEvent implements ServiceListener {
    public boolean connected;

    public NetworkEvent(boolean connected) {
        this.connected = connected;
    }

    @Override
    public String toString() {
        return "NetworkEvent{connected=" + connected + "}";
    }
}
