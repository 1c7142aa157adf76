package discovery.core;

import app.whisper.util.NetworkEvent;
import listener.NetworkEventListener;
import platform.core.PlatformManager;

/**
 * Tells an explorer of each network change, with the platform's current network state.
 */
public final class ExplorerNetworkMonitor implements NetworkEventListener {
    public final Explorer explorer;

    public ExplorerNetworkMonitor(Explorer explorer) {
        this.explorer = explorer;
    }

    @Override
    public void onNetworkChanged() {
        PlatformManager pm = PlatformManager.getInstance();
        explorer.onNetworkEvent(pm == null ? new NetworkEvent(false) : pm.network.getState());
    }
}
