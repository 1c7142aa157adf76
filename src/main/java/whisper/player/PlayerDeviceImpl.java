/*
 * Implements PlayerDevice by turning each call into a DeviceOperation and running it through
 * callService on the device's own executor, so one device's calls run one at a time in submission
 * order. Each run opens a fresh connection to the device's player service, executes the operation
 * and closes the connection. A status subscription pairs the local listener list with one remote
 * status callback taken from WhisperPlayController, whose device map records which devices are
 * subscribed. Results come back as PlayerFuture, a FutureTask that can notify one completion
 * listener.
 */
package whisper.player;

import android.util.Log;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.device.service.Device;
import app.device.service.DeviceCallback;

import app.device.service.DescriptionFilter;
import app.whisper.util.ServiceSnapshot;
import app.whisper.util.WhisperLinkUtil;

import media.player.ModeCode;
import media.player.Player;
import media.player.PlayerClient;
import media.player.PlayerCondition;
import media.player.PlayerEventType;
import media.player.PlayerException;
import media.player.SimplePlayerStatus;

import api.PlayerDevice;

import model.MediaInfoHolder;
import model.PlayerStatus;
import model.PlayerStatus.Condition;
import model.PlayerStatus.State;
import model.StatusListener;

/**
 * Private/internal implementation of PlayerDevice.
 */
public final class PlayerDeviceImpl implements PlayerDevice
{
	/**
	 * Discovered device record; its uuid drives getId, equals, hashCode and the device map key.
	 */
	public Device info;

	/**
	 * Per-instance executor, so two PlayerDeviceImpl objects for the same uuid do not share an
	 * ordering.
	 */
	public PlayerExecutor executor;

	/**
	 * PlayerStatusCallback iterates this list on the callback thread while listeners are added and
	 * removed on others, so it is copied on write. A listener is added only after the remote status
	 * subscription succeeds.
	 */
	public CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

	/**
	 * One remote call against a connected Player; callService maps whatever it throws.
	 */
	public interface DeviceOperation<T>
	{
		public T execute(Player client) throws PlayerException, Exception;
	}

	public PlayerDeviceImpl(Device info)
	{
		this.info = info;
		this.executor = new PlayerExecutor();
	}

	@Override
	public String getId()
	{
		return info.uuid;
	}

	@Override
	public PlayerDevice.Future<Void> removeStatusListener(StatusListener listener)
	{
		listeners.remove(listener);

		final DeviceCallback cb = WhisperPlayController.getHandler();
		// Example: with two listeners, removing one returns an already completed future. Removing
		// the second calls getHandler, which may block until the platform is available, then drops
		// the device from the map and unsubscribes it remotely.
		if (listeners.isEmpty())
		{
			if (cb != null)
			{
				Log.i("WPControllerAdapter", "unregisterHandlerForDevice - Removing device from the map");
				WhisperPlayController.devices.remove(info.uuid);
				return callService(new RemoveStatusListenerOperation(cb), "Cannot remove StatusListener");
			}
			else
			{
				Log.d("PlayerDeviceImpl", "removeStatusListener - skipping call");

				// An already run PlayerFuture with a null result, so callers treat skipped and
				// remote paths alike; get returns null at once.
				PlayerFuture<Void> future = new PlayerFuture<Void>(new Runnable() {
					public void run() {
					}
				}, null);
				future.run();
				return future;
			}
		}
		else
		{
			PlayerFuture<Void> future = new PlayerFuture<Void>(new Runnable() {
				public void run() {
				}
			}, null);
			future.run();
			return future;
		}
	}

	@Override
	public PlayerDevice.Future<Void> addStatusListener(final StatusListener listener)
	{
		// Only fetch a handler if this device is not registered yet
		final DeviceCallback cb;
		// A device already in the map holds the remote subscription, so the listener is added
		// locally and cb stays null, which skips the remote call.
		if (WhisperPlayController.devices.containsKey(info.uuid))
		{
			Log.i("WPControllerAdapter", "registerHandlerForDevice - already registered");
			cb = null;
			listeners.add(listener);
		}
		else
		{
			Log.i("WPControllerAdapter", "registerHandlerForDevice - getting from processor");
			// May block the calling thread until ConnectRunnable marks the platform available;
			// returns null if interrupted or after stop.
			cb = WhisperPlayController.getHandler();
		}
		Log.d("PlayerDeviceImpl", "addStatusListener - cb:" + cb);

		if (cb != null)
		{
			// Subscribe the device for status updates
			final DeviceCallback deviceCallback = cb;
			return callService(new DeviceOperation<Void>() {
				public Void execute(Player client) throws PlayerException, Exception
				{
					Log.d("PlayerDeviceImpl", "addStatusListener - connected, calling client" + client);
					// The map entry and the listener are added only after addStatusCallback
					// returns. If it throws, neither happens and the future fails with
					// IOException.
					client.addStatusCallback(deviceCallback);

					WhisperPlayController.devices.put(info.uuid, PlayerDeviceImpl.this);
					listeners.add(listener);
					Log.d("PlayerDeviceImpl", "addStatusListener - returning");
					return null;
				}
			}, "Cannot add StatusListener");
		}
		else
		{
			// Reached when the device is already registered or getHandler returned null; in the
			// second case the listener is not added.
			Log.d("PlayerDeviceImpl", "addStatusListener - skipping call");

			PlayerFuture<Void> future = new PlayerFuture<Void>(new Runnable() {
					public void run() {
					}
			}, null);
			future.run();
			return future;
		}
	}

	@Override
	public PlayerDevice.Future<Void> setMediaUrl(final String mediaLoc, final String mediaType)
	{
		// Throws NullPointerException on the caller's thread before anything is queued; mediaType
		// is not checked.
		Objects.requireNonNull(mediaLoc,"mediaLoc is null");
		return callService(new SetMediaSourceOperation(
				mediaLoc, mediaType),
				"Cannot set Url on media device");
	}

	@Override
	public boolean equals(Object other)
	{
		// Any PlayerDevice with the same id counts as equal, which matches hashCode using uuid
		// alone.
		return other instanceof PlayerDevice
				? info.uuid.equals(((PlayerDevice)other).getId())
				: false;
	}

	public PlayerStatus convertStatus(SimplePlayerStatus status)
	{
		// Each listed PlayerEventType maps to one State; any other value, including null, becomes
		// Error.
		State state
			= status.state == PlayerEventType.VALUE_0
			? State.NoSource
			: status.state == PlayerEventType.VALUE_1
			? State.PreparingMedia
			: status.state == PlayerEventType.VALUE_2
			? State.ReadyToPlay
			: status.state == PlayerEventType.VALUE_3
			? State.Playing
			: status.state == PlayerEventType.VALUE_4
			? State.Paused
			: status.state == PlayerEventType.VALUE_5
			? State.Seeking
			: status.state == PlayerEventType.VALUE_6
			? State.Finished
			: State.Error;

		// Condition values that are not listed fall through to Good.
		Condition condition
			= status.condition == PlayerCondition.FOUR
			? Condition.ErrorChannel
			: status.condition == PlayerCondition.THREE
			? Condition.ErrorContent
			: status.condition == PlayerCondition.ONE
			? Condition.WarningContent
			: status.condition == PlayerCondition.TWO
			? Condition.WarningBandwidth
			: status.condition == PlayerCondition.FIVE
			? Condition.ErrorUnknown
			: Condition.Good;

		PlayerStatus st = new PlayerStatus(state, condition);
		// presentFlags marks which optional fields the remote sent: index 0 gates mute and index 1
		// gates volume. Absent fields keep the PlayerStatus defaults.
		if (status.presentFlags[0])
		{
			st.mute = status.mute;

		}
		if (status.presentFlags[1])
		{
			st.volume = status.volume;

		}

		return st;
	}

	@Override
	public String getName()
	{
		return info.friendlyName;
	}

	@Override
	public int hashCode()
	{
		return info.uuid.hashCode();
	}

	@Override
	public String toString()
	{
		return info.friendlyName + " (" + info.uuid + ")";
	}

	@Override
	public PlayerDevice.Future<MediaInfoHolder> getMediaInfo()
	{
		return callService(new GetMediaInfoOperation(), "Cannot get Media info from media device");
	}

	@Override
	public PlayerDevice.Future<Long> getDuration()
	{
		return callService(new GetDurationOperation(), "Cannot get Duration from media device");
	}

	@Override
	public PlayerDevice.Future<Long> getPosition()
	{
		return callService(new GetPositionOperation(), "Cannot get Position from media device");
	}

	@Override
	public PlayerDevice.Future<PlayerStatus> getStatus()
	{
		return callService(new DeviceOperation<PlayerStatus>() {
			public PlayerStatus execute(Player client) throws PlayerException, Exception {
				final SimplePlayerStatus status = client.getStatus();
				return convertStatus(status);
			}
		}, "Cannot get Status from media device");
	}

	@Override
	public PlayerDevice.Future<Void> pause()
	{
		return callService(new PauseOperation(), "Cannot pause media device");
	}

	@Override
	public PlayerDevice.Future<Void> play()
	{
		return callService(new PlayOperation(), "Cannot play media device");
	}

	@Override
	public PlayerDevice.Future<Void> seek(long timeoffset)
	{
		return callService(new SeekOperation(timeoffset), "Cannot seek on media device");
	}

	@Override
	public PlayerDevice.Future<Void> stop()
	{
		return callService(new StopOperation(), "Cannot stop media device");
	}

	public <T> PlayerDevice.Future<T> callService(final DeviceOperation<T> operation, final String errorMessage)
	{
		// The cast holds because PlayerExecutor.newTaskFor wraps every submission in a
		// PlayerFuture.
		return (PlayerDevice.Future<T>) (executor.submit(new Callable<T>()
		{
			public T call() throws IOException, IllegalArgumentException, IllegalStateException
			{
				// Create a snapshot for service info
				ServiceSnapshot connection
					= new ServiceSnapshot<>(info,
											WhisperLinkUtil.findSingleConfig(new DescriptionFilter(WhisperPlayController.serviceName, info)),
											new PlayerClient.Factory());
				Log.d("PlayerDeviceImpl", "callService.run() - connection=" + connection);
				try
				{
					// Open a connection
					Player client = (Player) connection.connect();
					Log.d("PlayerDeviceImpl", "callService.run() - client=" + client);
					// Anything thrown from here reaches the caller as the cause of the
					// ExecutionException from get.
					return operation.execute(client);
				}
				catch (PlayerException e)
				{
					Log.e("PlayerDeviceImpl", "SimplePlayerException: ", e);
					// Map the player error code onto the matching unchecked exception,
					// anything else is treated as an I/O problem
					ModeCode error = e.error;
					// Example: a PlayerException with ModeCode.ONE surfaces as
					// IllegalStateException carrying the remote message, while any code other than
					// ZERO or ONE becomes IOException with errorMessage.
					if (error == ModeCode.ZERO)
					{
						throw new IllegalArgumentException(e.message);
					}
					if (error == ModeCode.ONE)
					{
						throw new IllegalStateException(e.message);
					}
					throw new IOException(errorMessage,e);
				}
				catch (Exception e)
				{
					// Covers connect failures and any other operation error, wrapped with the
					// caller's errorMessage.
					Log.e("PlayerDeviceImpl", "Exception: ", e);
					throw new IOException(errorMessage,e);
				}
				finally
				{
					// Disconnect
					connection.close();
				}
			}
		}));
	}

	/**
	 * FutureTask that holds one completion listener; a later setCompletionListener replaces an
	 * earlier pending one.
	 */
	public final class PlayerFuture<T> extends FutureTask<T> implements PlayerDevice.Future<T>
	{
		public PlayerDevice.FutureListener<T> completionListener;

		public PlayerFuture(Runnable runnable, T result)
		{
			super(runnable,result);
		}

		public PlayerFuture(Callable<T> callable)
		{
			super(callable);
		}

		@Override
		public synchronized void setCompletionListener(PlayerDevice.FutureListener<T> listener)
		{
			// Both methods are synchronized, so a listener set while the task finishes is called
			// exactly once. It is called here if the task is already done, and otherwise by
			// done().
			if (isDone())
			{
				// Runs on the caller's thread here; when called from done() it runs on the
				// executor thread.
				listener.futureIsNow(this);
			}
			else
			{
				this.completionListener = listener;
			}
		}

		@Override
		public synchronized void done()
		{
			if (completionListener != null)
			{
				completionListener.futureIsNow(this);
			}
		}
	}

	public final class PlayerExecutor extends ThreadPoolExecutor
	{
		public PlayerExecutor()
		{
			// At most one thread, which ends when idle, with an unbounded queue: tasks are never
			// rejected for capacity and run first in, first out.
			super(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
		}

		@Override
		public <T> RunnableFuture<T> newTaskFor(Callable<T> callable)
		{
			// Returns a PlayerFuture so that submit yields something callService can cast to
			// PlayerDevice.Future.
			return new PlayerFuture(callable);
		}

		@Override
		public <T> RunnableFuture<T> newTaskFor(Runnable runnable, T result)
		{
			return new PlayerFuture(runnable, result);
		}

		@Override
		public void finalize()
		{
			// Shuts the pool down when the executor is garbage collected; tasks already queued
			// still run.
			shutdown();
		}
	}

}
