/*
 * Device operation that loads a media location and type on the connected player. It builds a JSON
 * object describing this sending device and app: manufacturer, model, OS release, package name,
 * SDK version string and local uuid. It then passes the object's string form along with the loop
 * and autoStart flags.
 */
package whisper.player;

import android.os.Build;
import android.util.Log;

import app.whisper.util.WhisperLinkUtil;

import media.player.Player;
import media.player.PlayerException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Operation to set the media source on the device
 */
public final class SetMediaSourceOperation implements PlayerDeviceImpl.DeviceOperation<Void>
{
	public final String mediaLocation;
	public final String mediaType;
	public final boolean loop;
	public final boolean autoStart;

	public SetMediaSourceOperation(final String mediaLocation, final String mediaType)
	{
		this.mediaLocation = mediaLocation;
		this.mediaType = mediaType;
		// These flags are the same for every instance, since the constructor takes no arguments
		// for them: looping on, auto start off.
		this.loop = true;
		this.autoStart = false;
	}

	@Override
	public Void execute(Player client) throws PlayerException, Exception
	{
		// Create the JSON object which holds the sender information
		JSONObject senderInfo = new JSONObject();
		try {
		  senderInfo.put("Manufacturer", Build.MANUFACTURER);
		  senderInfo.put("DeviceModel", Build.MODEL);
		  senderInfo.put("OSVersion", "Android-" + Build.VERSION.RELEASE);
		  senderInfo.put("PackageName", "Android-" + WhisperPlayController.packageName);
		  senderInfo.put("FlingSDKVersion", "Android-1.4.0");
		  senderInfo.put("Uuid",WhisperLinkUtil.getLocalDeviceUuid());
		}
		catch (JSONException e) {
		  // Whatever was assembled so far is still sent
		  Log.e("PlayerDeviceImpl", "setMediaSource info error");
		}

		client.setMediaSource(mediaLocation, mediaType, loop, autoStart, senderInfo.toString());
		return null;
	}
}
