/*
 * Device operation that reads the connected player's media info and copies its source, metadata
 * and extra fields into a MediaInfoHolder for the caller.
 */
package whisper.player;

import media.player.Player;
import media.player.PlayerException;
import media.player.PlayerMediaInfo;

import model.MediaInfoHolder;

public final class GetMediaInfoOperation implements PlayerDeviceImpl.DeviceOperation<MediaInfoHolder>
{
	@Override
	public MediaInfoHolder execute(Player client) throws PlayerException, Exception
	{
        final PlayerMediaInfo pmi = client.getMediaInfo();
        return new MediaInfoHolder(pmi.source, pmi.metadata, pmi.extra);
	}
}
