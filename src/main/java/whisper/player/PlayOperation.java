/*
 * Device operation that tells the connected player to play; its future completes with a null
 * result.
 */
package whisper.player;

import media.player.Player;
import media.player.PlayerException;

public final class PlayOperation implements PlayerDeviceImpl.DeviceOperation<Void>
{
	@Override
	public Void execute(Player client) throws PlayerException, Exception
	{
		client.play();
		return null;
	}
}
