/*
 * Device operation that seeks the connected player to timeoffset. Because mode is fixed at
 * Absolute, the offset is sent with SeekMode.START and measured from the start of the media; the
 * future completes with null.
 */
package whisper.player;

import media.player.Player;
import media.player.PlayerException;
import media.player.SeekMode;

import model.SeekReference;

public final class SeekOperation implements PlayerDeviceImpl.DeviceOperation<Void>
{
	public final long timeoffset;
	public final SeekReference mode = SeekReference.Absolute;

	public SeekOperation(long timeoffset)
	{
		this.timeoffset = timeoffset;
	}

	@Override
	public Void execute(Player client) throws PlayerException, Exception
	{
		SeekMode smode
			= mode == SeekReference.Absolute
			? SeekMode.START
			: SeekMode.CURRENT;
		client.seek(smode, timeoffset);
		return null;
	}
}
