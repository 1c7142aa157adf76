// Stand-in for the player SDK's network-state holder: the last network event the platform saw.
package platform.core;

import app.whisper.util.NetworkEvent;

public class NetworkState {
    public volatile NetworkEvent state = new NetworkEvent(true);

    public NetworkEvent getState() {
        return state;
    }
}
