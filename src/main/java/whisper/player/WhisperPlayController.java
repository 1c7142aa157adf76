/*
 * Holds the shared static state for player discovery and status callbacks, and drives their
 * lifecycle. start stores the service name, package and listener, starts the platform manager and
 * posts ConnectRunnable. ConnectRunnable builds the callback server, runs initRegistrarListener
 * and then sets available. getHandler blocks until available is set, so status subscriptions wait
 * for that setup. stop clears platform first, stops the server and manager, resets available, and
 * empties the device map and listener.
 */
package whisper.player;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.device.service.Device;
import app.device.service.DeviceCallback;
import app.device.service.DescriptionFilter;
import app.device.service.Dictionary;
import app.device.service.DeviceService2;
import app.device.service.DiscoveryClient;
import app.device.service.ExtendedInfo;
import app.device.service.Route;

import util.HandlerUtil;
import app.whisper.util.ServiceSnapshot;
import app.whisper.util.WhisperLinkUtil;
import util.WhisperService;

import platform.core.PlatformConfig;
import platform.core.PlatformManager;
import platform.core.PluginPlatform;

import callback.CallbackHandler;
import callback.CallbackServer;

import connection.ConnectionCallback;

import api.PlayerDiscovery;

import transport.UnsupportedTransportException;

/**
 * Tracks discovered player devices and the callback platform used for status updates.
 */
public final class WhisperPlayController
{
	public static WhisperService service;
	public static CallbackServer platform;

	public static String serviceName;

	/**
	 * Maps a device uuid to the PlayerDeviceImpl subscribed for status. PlayerStatusCallback reads
	 * it to route updates, and RegistrarCallback reads it to reuse or drop instances.
	 */
	public static HashMap devices = new HashMap();
	public static String packageName;
	public static PlayerDiscovery.Listener playerListener;

	// guards the registrar setup
	public static Object lock = new Object();

	// signals waiting callers that the platform is ready
	public static Object availabilityLock = new Object();

	/**
	 * ConnectRunnable sets it true and stop sets it false, both under availabilityLock, which
	 * getHandler waits on.
	 */
	public static volatile boolean available = false;

	// callback for platform connection state changes
	public static final ConnectionCallback connectionListener
		= new ConnectionCallback()
		  {
			  @Override
			  public void onIdle()
			  {
			  }

			  @Override
			  public void onConnected()
			  {
				  HandlerUtil.post("TagUnset", new ConnectRunnable());
			  }

			  @Override
			  public void onDisconnected()
			  {
			  }

			  @Override
			  public void onDiscoveryFailed()
			  {
				  // Read once into a local so that stop setting playerListener to null cannot slip
				  // between the null check and the call.
				  final PlayerDiscovery.Listener listener = playerListener;
				  if (listener != null)
				  {
					  try
					  {
						  listener.discoveryFailure();
					  }
					  catch (Exception e)
					  {
						  Log.e("WPControllerAdapter", "Exception in client discovery failure callback", e);
					  }
				  }
			  }
		  };

	public static void initRegistrarListener()
	{
		ServiceSnapshot<DeviceService2, DiscoveryClient> connection = null;
		try
		{
			// handle registrar specially - it's not a player, it's a registrar ...
			//
			connection = WhisperLinkUtil.openRegistrarConnection();
			DeviceService2 registrar = connection.connect();
			if (platform != null)
			{
				synchronized (lock)
				{
					// Hands the registrar the device callback of the RegistrarCallback module held
					// by the server.
					CallbackHandler regimpl = (CallbackHandler) platform.getModule(RegistrarCallback.class);
					registrar.setStatus(regimpl.getDeviceCallback());

					Log.i("WPControllerAdapter", "initRegistrarListener - searchAll");
					List<String> capabilities = registrar.listDeviceIds();
					if (capabilities != null)
					{
						// tcomm is excluded from the ids passed on, matching RegistrarCallback
						// ignoring tcomm routes; a null list becomes an empty one.
						capabilities.remove("tcomm");
					}
					else
					{
						capabilities = new ArrayList<>();
					}

					registrar.setServiceAttributes(null, capabilities, false);
					// service, built from serviceName in start, serves as the description filter
					// for the initial search.
					List<Device> devices = filterDevices(registrar, service);
					for (Device registrationDevice : devices)
					{
						try
						{
							// Fresh instances that are not put in devices; addStatusListener adds
							// them once they are subscribed.
							final PlayerDeviceImpl player = new PlayerDeviceImpl(registrationDevice);
							playerListener.playerDiscovered(player);
						}
						catch (Exception e)
						{
							Log.e("WPControllerAdapter", "Exception in client discovery callback", e);
						}
					}
					Log.i("WPControllerAdapter", "Number of initial devices supporting:" + devices.size());
				}
			}
			else
			{
				Log.e("WPControllerAdapter", "initRegistrar - CallbackHandler was null");
			}
		}
		catch (UnsupportedTransportException e)
		{
			Log.e("WPControllerAdapter", "TException connecting to registrar", e);
		}
		finally
		{
			if (connection != null)
			{
				connection.close();
			}
		}
	}

	// Gets the handler to use for device callbacks
	public static DeviceCallback getHandler()
	{
		// synchronize to wait for the platform to become available
		synchronized (availabilityLock)
		{
			// The loop guards against spurious wakeups. An interrupt restores the flag and returns
			// null, which addStatusListener and removeStatusListener treat as skipping the remote
			// call.
			while (!available)
			{
				try
				{
					Log.d("WPControllerAdapter", "getHandler - wait for WhisperPlayAvailable");
					availabilityLock.wait();
				}
				catch (InterruptedException e)
				{
					Log.e("WPControllerAdapter", "InterruptedException msg=" + e);
					Thread.currentThread().interrupt();
					return null;
				}
			}
		}

		// A local copy, so stop nulling platform after the check cannot cause a null dereference
		// here.
		CallbackServer server = platform;
		if (server != null)
		{
			CallbackHandler cbh = (CallbackHandler) server.getModule(PlayerStatusCallback.class);
			DeviceCallback callback = cbh.getDeviceCallback();
			Device devInfo = callback.device;
			ExtendedInfo exInfo = devInfo.exInfo;
			// The device info on the shared callback is filled in on every call with manufacturer,
			// model and an SDK version capability.
			if (exInfo == null)
			{
				exInfo = new ExtendedInfo();
				devInfo.exInfo = exInfo;
			}
			exInfo.manufacturer = Build.MANUFACTURER;
			exInfo.model = Build.MODEL;

			Dictionary capz = new Dictionary();
			Map<String,String> entries = new HashMap<String,String>();

			// Existing capability entries are kept and updated in place, and a missing dictionary
			// or map is created. Example: entries {a=1} become {a=1} plus the SDK version key.
			Dictionary lcapz = exInfo.capabilities;
			if (lcapz != null)
			{
				Map<String,String> lentries = lcapz.entries;
				if (lentries != null)
				{
					entries = lentries;
				}
				capz = lcapz;
			}
			entries.put("FlingSDKVersion","1.4.0");
			capz.entries=entries;
			exInfo.capabilities=capz;


			return callback;
		}
		else
		{
			Log.e("WPControllerAdapter", "getHandler - mCallbackHandler was null");
			return null;
		}
	}

	/*
	 * Keeps only devices that have at least one route and are not reachable
	 * through the cloud route alone.
	 */
	public static List<Device> filterDevices(DeviceService2 regdev,
									  DescriptionFilter filter) throws UnsupportedTransportException
	{
		List<Device> fdevices = regdev.findDevices(filter);
		List<Device> devices = new ArrayList<Device>();
		for (Device filteredDevice : fdevices)
		{
			// Example: routes {cloud} is dropped and {cloud, other} is kept; null or empty routes
			// leave filtered true, so that device is dropped too.
			boolean filtered = true;
			Map<String, Route> routes = filteredDevice.routes;
			if (routes != null)
			{
				Log.d("WPControllerAdapter", "device=" + filteredDevice.uuid + " routes="+ routes.keySet().toString());
				if (routes.size() > 0)
				{
					filtered = routes.containsKey("cloud") && routes.size() == 1;
				}
			}
			if (!filtered)
			{
				devices.add(filteredDevice);
			}
		}
		return devices;
	}

	/**
	 * Starts the platform for this app and looks for players that offer serviceName; listener hears
	 * of each one found or lost. Pairs with stop().
	 */
	public static synchronized void start(Context context, String serviceName, PlayerDiscovery.Listener listener) throws Exception
	{
		WhisperPlayController.serviceName = serviceName;
		WhisperPlayController.packageName = context.getPackageName();
		WhisperPlayController.service = new WhisperService(serviceName);
		WhisperPlayController.playerListener = listener;
		PluginPlatform options = new PluginPlatform(new PlatformConfig(context));
		PlatformManager manager = options.createPlatformManager();
		manager.initialize(options);
		// Published as the global instance so that stop can find it through getInstance.
		PlatformManager.instance = manager;
		manager.start();
		// Called directly rather than by the platform, so every start posts a ConnectRunnable.
		connectionListener.onConnected();
	}

	/**
	 * Stops the callback server and the platform that start() began.
	 */
	public static synchronized void stop()
	{
		CallbackServer server = platform;
		// Cleared before stopping, so getHandler and initRegistrarListener see null rather than a
		// stopping server.
		platform = null;
		if (server != null)
		{
			server.stop();
		}
		PlatformManager manager = PlatformManager.getInstance();
		if (manager != null)
		{
			manager.stop();
			PlatformManager.instance = null;
		}
		synchronized (availabilityLock)
		{
			// Reset so that later getHandler calls wait for the next start to finish connecting.
			available = false;
		}
		devices.clear();
		playerListener = null;
		connectionListener.onDisconnected();
	}
}
