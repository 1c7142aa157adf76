/*
 * Device operation that tells the connected player to stop; its future completes with a null
 * result.
 */
package whisper.player;

import media.player.Player;
import media.player.PlayerException;

public final class StopOperation implements PlayerDeviceImpl.DeviceOperation<Void>
{
	@Override
	public Void execute(Player client) throws PlayerException, Exception
	{
		client.stop();
		return null;
	}
}
