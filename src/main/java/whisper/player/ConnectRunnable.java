/*
 * Brings up status and discovery handling once the platform connects. It builds a callback server
 * that holds a RegistrarCallback and a PlayerStatusCallback, starts it, and registers with the
 * registrar. Only then does it set WhisperPlayController.available and wake every thread blocked
 * in getHandler. Because the flag is set only after all earlier steps succeed, any exception is
 * logged and leaves it false, so getHandler callers keep waiting.
 */
package whisper.player;

import android.util.Log;

import app.whisper.util.WhisperLinkUtil;

import callback.ServiceModule;

/**
 * Runs once the platform is connected: starts the callback server,
 * initialises the registrar listener and marks the controller available.
 */
public final class ConnectRunnable implements Runnable
{
	@Override
	public void run()
	{
		try
		{
			Log.i("WPControllerAdapter", "WhisperLinkPlatform connected");
			// platform is assigned before available turns true, so a getHandler caller that wakes
			// later finds the server in place.
			WhisperPlayController.platform = WhisperLinkUtil.createServer(
					new ServiceModule[] {
							new RegistrarCallback(WhisperPlayController.serviceName),
							new PlayerStatusCallback()
					});

			Log.i("WPControllerAdapter", "WhisperLinkPlatform connected - start callback handler");
			WhisperPlayController.platform.start();

			Log.i("WPControllerAdapter", "WhisperLinkPlatform connected - init registrarListener");
			WhisperPlayController.initRegistrarListener();

			synchronized (WhisperPlayController.availabilityLock)
			{
				Log.i("WPControllerAdapter", "WhisperLinkPlatform connected - synchronized enter");
				WhisperPlayController.available = true;
				WhisperPlayController.availabilityLock.notifyAll();

				Log.i("WPControllerAdapter", "WhisperLinkPlatform connected - synchronized exit");
			}
		}
		catch (Exception e)
		{
			Log.e("WPControllerAdapter", "Exception: ", e);
		}
	}
}
