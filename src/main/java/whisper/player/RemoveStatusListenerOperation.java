/*
 * Device operation that unsubscribes the given device callback from the connected player's status
 * updates. PlayerDeviceImpl.removeStatusListener submits it once the last local listener is gone,
 * passing the callback from getHandler.
 */
package whisper.player;

import android.util.Log;

import app.device.service.DeviceCallback;

import media.player.Player;
import media.player.PlayerException;

public final class RemoveStatusListenerOperation implements PlayerDeviceImpl.DeviceOperation<Void>
{
	public final DeviceCallback cb;

	public RemoveStatusListenerOperation(final DeviceCallback cb)
	{
		this.cb = cb;
	}

	@Override
	public Void execute(Player client) throws PlayerException, Exception
	{
		Log.d("PlayerDeviceImpl", "removeStatusListener - connected, calling client" + client);
		client.removeStatusCallback(cb);
		Log.d("PlayerDeviceImpl", "removeStatusListener - returning");
		return null;
	}
}
