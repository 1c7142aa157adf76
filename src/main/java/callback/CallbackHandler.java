package callback;

import app.device.service.DeviceCallback;

/**
 * A hosted callback as a remote device reaches it.
 */
public interface CallbackHandler {
    DeviceCallback getDeviceCallback();
}
