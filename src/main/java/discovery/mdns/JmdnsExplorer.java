/*
 * Connects jmDNS-based discovery to the generic Explorer contract under id "mdns" and transport
 * "inet". Each operation gets the shared JmdnsManager from getManager, which creates it on first
 * use. It then hands a task object to Tasks.submit, so callers return without waiting for network
 * work. startDiscovery stores the Discovery and DeviceCallback that start later copies into its
 * StartTask, so it needs to run before start or before a network event triggers one. Network
 * events map connected to start and disconnected to stop, and the enabled flag gates only those
 * two paths.
 */
package discovery.mdns;

import android.content.Context;

import app.device.service.Device;
import app.device.service.DeviceCallback;
import app.device.service.DiscoveryTypes;
import app.device.service.ServiceDescription;
import app.whisper.util.WhisperLinkUtil;
import app.whisper.util.Log2;
import app.whisper.util.NetworkEvent;
import app.util.Tasks;

import discovery.core.Discovery;
import discovery.core.DiscoveryImpl;
import discovery.core.DiscoveryManager;
import discovery.core.Explorer;
import discovery.core.ExplorerNetworkMonitor;

import platform.core.PlatformManager;

/**
 * A discovery explorer that uses jmDNS to discover other devices.
 */
public final class JmdnsExplorer implements Explorer {
    /**
     * Volatile because caller threads and network-event threads both touch these; start copies
     * them into locals, so one StartTask gets the pair as it stood at submission time.
     */
    public volatile Discovery listener;
    public volatile DeviceCallback discoveryStore;
    /**
     * Created lazily under the instance lock; go through getManager, because this field stays null
     * until the first call.
     */
    public JmdnsManager manager;
    public final Context context;
    public volatile boolean enabled = true;

    public JmdnsExplorer(Context ctx) {
        context = ctx;
        PlatformManager pm = PlatformManager.getInstance();
        pm.network.getState();
        enabled = true;
    }

    @Override
    public void onNetworkEvent(NetworkEvent networkState) {
        Log2.debug("JmdnsExplorer",
            "onNetworkEvent " + networkState.toString(), null);
        // Any connected event calls start again and any disconnected event calls stop, so repeated
        // events of the same kind submit repeated tasks.
        if (networkState.connected) {
            start();
        } else {
            stop();
        }
    }

    @Override
    public synchronized void clearCache() {
        JmdnsManager jmdnsManager = getManager();
        Tasks.submit("JmdnsManager_clrCache", new ClearCacheTask(jmdnsManager));
    }

    @Override
    public final void search() {
        JmdnsManager jmdnsManager = getManager();
        Tasks.submit("", new SearchTask(jmdnsManager));
    }

    @Override
    public final void stopSearch() {
        JmdnsManager jmdnsManager = getManager();
        Tasks.submit("", new StopSearchTask(jmdnsManager));
    }

    @Override
    public final void updateLocalRegistration() {
        JmdnsManager jmdnsManager = getManager();
        Device localDevice = WhisperLinkUtil.getLocalDevice();
        // The device update and the description update become two separate tasks, submitted in
        // this order; each fetches the manager and the local data at submission time.
        Tasks.submit("", new UpdateDeviceTask(jmdnsManager, localDevice));

        JmdnsManager jmdnsManager1 = getManager();
        ServiceDescription localDescription = WhisperLinkUtil.createDeviceManagerConfig();
        Tasks.submit("", new UpdateDescriptionTask(jmdnsManager1, localDescription));
    }

    @Override
    public final void startDiscovery(Discovery d_, DeviceCallback ds) {
        listener = d_;
        discoveryStore = ds;
        start();
    }

    @Override
    public final void reset() {
        JmdnsManager jmdnsManager = getManager();
        Tasks.submit("", new ResetTask(jmdnsManager));
    }

    @Override
    public final String getTransportId() {
        return "inet";
    }

    /**
     * Intentionally does nothing for this transport.
     */
    @Override
    public final void refresh() {
    }

    @Override
    public final void startNetworkMonitor() {
        // Reads the manager through the listener, so startDiscovery must already have stored a
        // DiscoveryImpl; with no listener set, this field access throws a NullPointerException.
        DiscoveryManager dm = ((DiscoveryImpl) listener).manager;
        ExplorerNetworkMonitor networkMonitor = new ExplorerNetworkMonitor(this);
        DiscoveryTypes.CallbackClient.CallbackClientFactory factory =
            DiscoveryManager.callbackFactory;
        dm.addNetworkMonitor(networkMonitor);
    }

    /**
     * Also reached from onNetworkEvent and startDiscovery; it shares the instance lock with stop
     * and getManager, so the enabled check and the submission happen under one lock.
     */
    public final synchronized void start() {
        if (enabled) {
            JmdnsManager jmdnsManager = getManager();
            Discovery currentListener = listener;
            DeviceCallback ds = discoveryStore;
            Tasks.submit("JmdnsManager_start", new StartTask(jmdnsManager, currentListener, ds));
        } else {
            Log2.debug("JmdnsExplorer", "JmdnsExplorer is not enabled. Skipping start", null);
        }
    }

    /**
     * Synchronized so that concurrent first callers share exactly one manager, which is handed
     * this explorer.
     */
    public final synchronized JmdnsManager getManager() {
        if (manager == null) {
            manager = new JmdnsManager(context, this);
        }
        return manager;
    }

    @Override
    public final synchronized void stop() {
        // When disabled, the stop request is only logged and no task reaches the manager.
        if (enabled) {
            JmdnsManager jmdnsManager = getManager();
            Tasks.submit("JmdnsManager_stop", new StopTask(jmdnsManager));
        } else {
            Log2.debug("JmdnsExplorer", "JmdnsExplorer is not enabled - stop ignored.", null);
        }
    }

    @Override
    public final String getId() {
        return "mdns";
    }
}
