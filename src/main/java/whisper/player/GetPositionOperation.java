/*
 * Device operation that returns the connected player's current playback position as the future's
 * Long result.
 */
package whisper.player;

import media.player.Player;
import media.player.PlayerException;

public final class GetPositionOperation implements PlayerDeviceImpl.DeviceOperation<Long>
{
	@Override
	public Long execute(Player client) throws PlayerException, Exception
	{
		return client.getPosition();
	}
}
