/*
 * An empty type whose constructor takes a DeviceConfig argument.
 */
package app.config2;

import app.device.DeviceConfig;

public final class ProbeConfig {

    public ProbeConfig(DeviceConfig config) {
    }
}
