/*
 * Receives status pushes from remote players and passes them to local listeners. The update's
 * sessionId is looked up in WhisperPlayController.devices, which holds a device under its uuid
 * once addStatusListener has subscribed it; unknown ids are dropped. Each listener gets its own
 * converted PlayerStatus, and an exception from one listener is logged so the rest still run.
 */
package whisper.player;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

import media.player.PlayerHandler;
import media.player.SimplePlayerStatus;
import media.player.StatusChangedProcessor;

import transport.Processor;
import transport.UnsupportedTransportException;

import callback.BaseCallback;

import model.StatusListener;

/**
 * The player status callback implementation. Triggers
 * on calls from remote ends (Target devices) to indicate
 * changes in state.
 */
public final class PlayerStatusCallback
extends BaseCallback
implements PlayerHandler
{
	public void onStatusUpdate(String sessionId, SimplePlayerStatus status, long context)
			throws UnsupportedTransportException
	{
		final PlayerDeviceImpl player = (PlayerDeviceImpl) WhisperPlayController.devices.get(sessionId);
		if (player != null)
		{
			for (StatusListener listener : (CopyOnWriteArrayList<StatusListener>) player.listeners)
			{
				try
				{
					listener.onStatusChange(player.convertStatus(status), context);
				}
				catch (Exception e)
				{
					Log.e("PlayerDeviceImpl", "Error calling status listener",e);
				}
			}
		}
	}

	@Override
	public Object getCallback()
	{
		return this;
	}

	@Override
	public Processor createProcessor()
	{
		return new StatusChangedProcessor<>(this);
	}

}
