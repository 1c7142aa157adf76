/*
 * Holds the DeviceCallback argument for addStatusCallback; PlayerClient writes it under cbDesc
 * only when callback is non-null.
 */
package media.player;

import app.device.service.DeviceCallback;
import java.io.Serializable;
import un.d_2;

public final class AddStatusCallbackArgs
    implements Serializable
{
    public DeviceCallback callback;
    public static final d_2 cbDesc = new d_2("cb", (byte) 12, (short) 1);

    public AddStatusCallbackArgs()
    {
    }

    public AddStatusCallbackArgs(DeviceCallback paramDeviceCallback)
    {
        this.callback = paramDeviceCallback;
    }
}
