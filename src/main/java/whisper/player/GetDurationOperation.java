/*
 * Device operation that returns the connected player's media duration as the future's Long result.
 */
package whisper.player;

import media.player.Player;
import media.player.PlayerException;

public final class GetDurationOperation implements PlayerDeviceImpl.DeviceOperation<Long>
{
	@Override
	public Long execute(Player client) throws PlayerException, Exception
	{
		return client.getDuration();
	}
}
