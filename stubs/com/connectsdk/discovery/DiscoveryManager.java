// Stand-in for ConnectSDK's DiscoveryManager (not served): runs the registered discovery providers and tells its
// listeners, on the main thread, of each device found or lost: the stand-in TVs, and Fire TV-type players when the
// setting connectsdk.firetv is on.
package com.connectsdk.discovery;

import android.content.Context;
import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.command.ServiceCommandError;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DiscoveryManager {

    public enum PairingLevel { OFF, ON }

    private static DiscoveryManager instance;

    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private final List<DiscoveryProvider> providers = new CopyOnWriteArrayList<>();
    private PairingLevel pairingLevel = PairingLevel.OFF;
    private Context context;

    public static synchronized void init(Context context) {
        if (instance != null) {
            instance.stop();
        }
        instance = new DiscoveryManager();
        instance.context = context;
    }

    public static synchronized DiscoveryManager getInstance() {
        // This stub returns null before init, whereas ConnectSDK throws an Error telling the
        // caller to call init first.
        return instance;
    }

    public void registerDefaultDeviceTypes() {
        if (providers.isEmpty()) {
            providers.add(new StandInTvDiscoveryProvider());
            if (FireTvDiscoveryProvider.enabled()) {
                providers.add(new FireTvDiscoveryProvider(context));
            }
        }
    }

    public void setPairingLevel(PairingLevel pairingLevel) {
        // The level is stored but nothing in this stub reads it, so it changes no discovery
        // behaviour.
        this.pairingLevel = pairingLevel;
    }

    public void addListener(DiscoveryManagerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        for (DiscoveryProvider provider : providers) {
            provider.start(this);
        }
    }

    public void stop() {
        for (DiscoveryProvider provider : providers) {
            provider.stop();
        }
    }

    public void onDeviceFound(ConnectableDevice device) {
        Util.runOnUI(() -> {
            for (DiscoveryManagerListener listener : listeners) {
                listener.onDeviceAdded(this, device);
            }
        });
    }

    public void onDeviceLost(ConnectableDevice device) {
        Util.runOnUI(() -> {
            for (DiscoveryManagerListener listener : listeners) {
                listener.onDeviceRemoved(this, device);
            }
        });
    }

    public void onDiscoveryFailed(ServiceCommandError error) {
        Util.runOnUI(() -> {
            for (DiscoveryManagerListener listener : listeners) {
                listener.onDiscoveryFailed(this, error);
            }
        });
    }
}
