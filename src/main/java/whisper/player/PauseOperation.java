/*
 * Device operation that tells the connected player to pause; its future completes with a null
 * result.
 */
package whisper.player;

import media.player.Player;
import media.player.PlayerException;

public final class PauseOperation implements PlayerDeviceImpl.DeviceOperation<Void>
{
	@Override
	public Void execute(Player client) throws PlayerException, Exception
	{
		client.pause();
		return null;
	}
}
