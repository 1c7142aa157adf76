// Stand-in for the player SDK's explorer of a channel with its own discovery protocol. No channel
// here has one (channelProtocols is empty), so it finds nothing.
package explorer;

import java.util.HashMap;
import java.util.Map;

import app.device.service.DeviceCallback;
import app.whisper.util.NetworkEvent;
import discovery.core.Discovery;

public class ChannelExplorer implements discovery.core.Explorer {
    public static final Map<String, String> channelProtocols = new HashMap<String, String>();

    public final String id;
    public final String protocol;

    public ChannelExplorer(String id, String protocol) {
        this.id = id;
        this.protocol = protocol;
    }

    @Override public void onNetworkEvent(NetworkEvent networkState) { }
    @Override public void clearCache() { }
    @Override public void search() { }
    @Override public void stopSearch() { }
    @Override public void updateLocalRegistration() { }
    @Override public void startDiscovery(Discovery discovery, DeviceCallback callback) { }
    @Override public void reset() { }
    @Override public String getTransportId() { return id; }
    @Override public void refresh() { }
    @Override public void startNetworkMonitor() { }
    @Override public void stop() { }
    @Override public String getId() { return id; }
}
