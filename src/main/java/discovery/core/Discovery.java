package discovery.core;

import app.device.service.DeviceServices;

/**
 * What an explorer reports to: a device found with its services, or a device gone.
 */
public interface Discovery {
    void deviceFound(Explorer explorer, DeviceServices services);

    void deviceLost(Explorer explorer, String uuid);
}
