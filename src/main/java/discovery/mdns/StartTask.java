/*
 * Wraps one JmdnsManager.start call as a Runnable, so the start can run on whatever thread
 * executes the task.
 */
package discovery.mdns;

import app.device.service.DeviceCallback;
import discovery.core.Discovery;

/**
 * Starts JmDNS, reporting to the registrar's Discovery.
 */
public final class StartTask implements Runnable {
    public final JmdnsManager manager;
    public final Discovery discovery;
    public final DeviceCallback callback;

    public StartTask(JmdnsManager manager, Discovery discovery, DeviceCallback callback) {
        this.manager = manager;
        this.discovery = discovery;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The fields are final, so every run passes the same discovery and callback that were
        // given at construction.
        manager.start(discovery, callback);
    }
}
