package discovery.core;

import app.device.service.DeviceCallback;
import app.whisper.util.NetworkEvent;

/**
 * A way of finding devices (mDNS, a channel's own discovery). The registrar starts it and hears
 * of what it finds through the Discovery it is given.
 */
public interface Explorer extends explorer.Explorer {
    void onNetworkEvent(NetworkEvent networkState);

    void clearCache();

    void search();

    void stopSearch();

    void updateLocalRegistration();

    void startDiscovery(Discovery discovery, DeviceCallback callback);

    void reset();

    String getTransportId();

    void refresh();

    void startNetworkMonitor();

    void stop();

    String getId();
}
