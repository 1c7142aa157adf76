/*
 * Keeps the started explorers and their network monitors. start hands each explorer the Discovery
 * and then starts its network monitor. search asks every explorer to search. stop shuts all
 * explorers down and unhooks the monitors from the platform's listener list.
 */
package discovery.core;

import java.util.ArrayList;
import java.util.List;

import app.device.service.DiscoveryTypes;
import platform.core.PlatformManager;

/**
 * Runs the explorers for the registrar and hooks their network monitors to the platform's
 * network events.
 */
public final class DiscoveryManager {
    public static DiscoveryTypes.CallbackClient.CallbackClientFactory callbackFactory =
            new DiscoveryTypes.CallbackClient.CallbackClientFactory();

    public final List<Explorer> explorers = new ArrayList<Explorer>();
    public final List<ExplorerNetworkMonitor> monitors = new ArrayList<ExplorerNetworkMonitor>();

    public void addNetworkMonitor(ExplorerNetworkMonitor monitor) {
        monitors.add(monitor);
        PlatformManager pm = PlatformManager.getInstance();
        if (pm != null) {
            // The platform's listener list is locked while it is changed. Without a
            // PlatformManager instance, the monitor is only kept in monitors.
            synchronized (pm.eventManager.listeners) {
                pm.eventManager.listeners.add(monitor);
            }
        }
    }

    public void start(Discovery discovery, Explorer explorer) {
        explorers.add(explorer);
        explorer.startDiscovery(discovery, null);
        explorer.startNetworkMonitor();
    }

    public void stop() {
        for (Explorer explorer : explorers) {
            explorer.stop();
        }
        explorers.clear();
        PlatformManager pm = PlatformManager.getInstance();
        if (pm != null) {
            synchronized (pm.eventManager.listeners) {
                // Only the monitors added through this object are removed.
                pm.eventManager.listeners.removeAll(monitors);
            }
        }
        monitors.clear();
    }

    public void search() {
        for (Explorer explorer : explorers) {
            explorer.search();
        }
    }
}
