/*
 * Turns registrar discovery events into PlayerDiscovery listener calls, ignoring events for the
 * local device or for another service id. For an added service, the tracked PlayerDeviceImpl is
 * reused when present; otherwise a new untracked one is made. A removal takes the device out of
 * the map before reporting it lost. Listener failures are logged, not rethrown.
 */
package whisper.player;

import android.util.Log;

import app.device.service.Device;
import app.device.service.DiscoveryTypes;
import app.device.service.ServiceDescription;

import app.whisper.util.WhisperLinkUtil;

import transport.Processor;
import transport.UnsupportedTransportException;

import callback.BaseCallback;

public final class RegistrarCallback 
extends BaseCallback 
implements DiscoveryTypes.DiscoveryCallback
{
	/**
	 * Static, so each constructor call overwrites it for every instance; both event handlers
	 * compare service.sid against it.
	 */
	public static String serviceType;
	
	public RegistrarCallback(String serviceType)
	{
		RegistrarCallback.serviceType = serviceType;
	}

	/**
	 * Triggers when a service is discovered
	 */
	@Override
	public void onServiceAdded(final Device device,
							   final ServiceDescription service,
							   final String activeRouteType)
	throws UnsupportedTransportException
	{
		if (WhisperLinkUtil.isLocalDevice(device))
		{
			return;
		}
		boolean found = service.sid.equals(serviceType);
		// Routes of type tcomm are not reported as additions; initRegistrarListener also removes
		// tcomm from the ids it registers.
		if (found && !activeRouteType.equals("tcomm"))
		{
			Log.d("RegistrarListener", "RegistrarCb: service added - " + device.uuid + " [" + activeRouteType + "]");

			if (WhisperPlayController.playerListener != null)
			{
				try
				{
					// Reusing the tracked instance keeps its listeners and executor. A new
					// instance is not put in the map until addStatusListener subscribes it.
					PlayerDeviceImpl player = (PlayerDeviceImpl) WhisperPlayController.devices.get(device.uuid);
					if (player == null)
					{
						player = new PlayerDeviceImpl(device);
					}

					WhisperPlayController.playerListener.playerDiscovered(player);
				}
				catch (Exception e)
				{
					Log.e("WPControllerAdapter","Exception in client discovery callback",e);
				}
			}
		}
	}

	/**
	 * Triggers when a service is removed
	 */
	@Override
	public void onServiceRemoved(Device device,
								 ServiceDescription service,
								 final String activeRouteType)
	throws UnsupportedTransportException
	{
		if (WhisperLinkUtil.isLocalDevice(device))
		{
			return;
		}
		boolean found = service.sid.equals(serviceType);
		// Unlike onServiceAdded, every route type is handled here, and the device is reported lost
		// whatever routes remain.
		if (found)
		{
			StringBuilder sb = new StringBuilder();
			sb.append("RegistrarCb: route removed - ");
			sb.append(device.uuid);
			sb.append(" [");
			sb.append(activeRouteType);
			sb.append("] ");
			sb.append("remain routes");
			sb.append(device.routes.toString());
			Log.d("RegistrarListener", sb.toString());

			if (WhisperPlayController.playerListener != null)
			{
				try
				{
					// Now remove it from tracked devices
					PlayerDeviceImpl player = (PlayerDeviceImpl) WhisperPlayController.devices.remove(device.uuid);
					if (player == null)
					{
						player = new PlayerDeviceImpl(device);
					}

					WhisperPlayController.playerListener.playerLost(player);
				}
				catch (Exception e)
				{
					Log.e("WPControllerAdapter","Exception in client discovery (removed) callback",e);
				}
			}
		}
	}

	@Override
	public void onDiscoveryComplete(String sid)
	throws UnsupportedTransportException
	{
		Log.d("RegistrarListener", "RegistrarCb: discovery complete");
	}

	@Override
	public void onSearchComplete(String sid)
	throws UnsupportedTransportException
	{
		Log.d("RegistrarListener", "RegistrarCb: search complete entered");
	}

	@Override
	public Processor createProcessor()
	{
		Log.d("RegistrarListener", "RegistrarCb: create processor");
		return new DiscoveryTypes.CallbackProcessor<>(this);
	}

	@Override
	public Object getCallback()
	{
		return this;
	}
}
