/*
 * Defers a JmdnsManager.updateDevice call: the Device reference is captured in a final field at
 * construction and passed unchanged on run.
 */
package discovery.mdns;

import app.device.service.Device;

/**
 * Announces the local device's new details.
 */
public final class UpdateDeviceTask implements Runnable {
    public final JmdnsManager manager;
    public final Device device;

    public UpdateDeviceTask(JmdnsManager manager, Device device) {
        this.manager = manager;
        this.device = device;
    }

    @Override
    public void run() {
        manager.updateDevice(device);
    }
}
