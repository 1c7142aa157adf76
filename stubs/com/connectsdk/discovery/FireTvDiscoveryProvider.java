// Stand-in for ConnectSDK's Fire TV discovery (not served): when the setting connectsdk.firetv (a system property, else
// the environment variable CONNECTSDK_FIRETV) is "true", starts the player stack's controller
// (whisper.player.WhisperPlayController) for the player service "amzn.thin.pl" and reports each player it finds or
// loses as a ConnectableDevice driven by a FireTvService.
package com.connectsdk.discovery;

import android.content.Context;
import api.PlayerDevice;
import api.PlayerDiscovery;
import app.device.service.Route;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.FireTvService;
import com.connectsdk.service.command.ServiceCommandError;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import whisper.player.PlayerDeviceImpl;
import whisper.player.WhisperPlayController;

/**
 * ConnectSDK's providers take no argument in start() and report found services to listeners added
 * through addListener. This stub is instead handed the DiscoveryManager in start(). It builds each
 * ConnectableDevice itself and calls onDeviceFound, onDeviceLost and onDiscoveryFailed directly.
 * Devices are keyed by player id, so a player reported again is ignored.
 */
class FireTvDiscoveryProvider implements DiscoveryProvider, PlayerDiscovery.Listener {

    private final Context context;
    private final Map<String, ConnectableDevice> found = new ConcurrentHashMap<>();
    private DiscoveryManager manager;

    FireTvDiscoveryProvider(Context context) {
        this.context = context;
    }

    static boolean enabled() {
        return "true".equals(System.getProperty("connectsdk.firetv", System.getenv("CONNECTSDK_FIRETV")));
    }

    @Override
    public synchronized void start(DiscoveryManager manager) {
        if (this.manager == null) {
            this.manager = manager;
            try {
                WhisperPlayController.start(context, "amzn.thin.pl", this);
            } catch (Exception e) {
                this.manager = null;
                manager.onDiscoveryFailed(new ServiceCommandError("Fire TV discovery: " + e));
            }
        }
    }

    @Override
    public synchronized void stop() {
        if (manager != null) {
            manager = null;
            WhisperPlayController.stop();
            found.clear();
        }
    }

    @Override
    public void playerDiscovered(PlayerDevice player) {
        DiscoveryManager current = manager;
        if (current == null || found.containsKey(player.getId())) {
            return;
        }
        Route inet = player instanceof PlayerDeviceImpl && ((PlayerDeviceImpl) player).info.routes != null
                ? ((PlayerDeviceImpl) player).info.routes.get("inet") : null;
        ConnectableDevice device = new ConnectableDevice(inet == null ? null : inet.ipv4, player.getName(), "Fire TV",
                new FireTvService(player));
        found.put(player.getId(), device);
        current.onDeviceFound(device);
    }

    @Override
    public void playerLost(PlayerDevice player) {
        ConnectableDevice device = found.remove(player.getId());
        DiscoveryManager current = manager;
        if (device != null && current != null) {
            current.onDeviceLost(device);
        }
    }

    @Override
    public void discoveryFailure() {
        DiscoveryManager current = manager;
        if (current != null) {
            current.onDiscoveryFailed(new ServiceCommandError("Fire TV discovery failed"));
        }
    }
}
