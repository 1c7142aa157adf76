package platform.core;

import android.content.Context;

import app.device.service.DeviceService2;
import app.device.service.DiscoveryClient;
import app.device.service.ServiceDescription;
import app.transport.ChannelFactory;
import app.transport.TransportService;
import app.whisper.util.Log2;
import app.whisper.util.NetworkEvent;
import app.whisper.util.ServiceSnapshot;
import app.whisper.util.Strings;
import app.whisper.util.WhisperLinkUtil;
import event.EventManager;
import listener.NetworkEventListener;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The manager class. This is basically a singleton wrapper around a platform. All of the methods here
 * are just proxy methods to the internal platform instance.
 */
public class PlatformManager {

    /**
     * The singleton instance of the manager.
     */
    public static PlatformManager instance = null;

    /**
     * The counter for number of times start is called and is not matched by a stop. Every call to
     * {@link #start()} has to be matched with a {@link #stop()}.
     */
    public static AtomicInteger startCount = new AtomicInteger();

    /**
     * The internal platform instance. This is the object that will be managed.
     */
    public Platform<? extends PluginPlatformConfig> platform;

    /**
     * The factory to use to create platform instances for the internal platform instance.
     */
    public PlatformFactory<? extends Platform<?>> factory;

    public EventManager eventManager = new EventManager();

    public Map<String, ChannelFactory> internalChannels = new ConcurrentHashMap<String, ChannelFactory>();;

    public Map<String, TransportService> externalChannels = new ConcurrentHashMap<String, TransportService>();;

    /**
     * The network state the platform last saw.
     */
    public NetworkState network = new NetworkState();

    /**
     * The optional features this platform offers, by type.
     */
    public Map<Class<?>, Feature> features = new ConcurrentHashMap<Class<?>, Feature>();

    public <F extends Feature> AtomicReference<F> getFeature(Class<F> type) {
        return new AtomicReference<F>(type.cast(features.get(type)));
    }

    /**
     * Initializers run before createPlatform. The channel maps are built only after the platform
     * exists, and they replace the previous maps. This method does not set instance.
     */
    public <T extends Platform<?>> void initialize(PlatformFactory<T> factory) {
        this.factory = factory;
        factory.runInitializers();
        T created = factory.createPlatform();
        platform = created;
        factory.onPlatformCreated();

        factory.onPlatformConfigured();

        internalChannels = factory.createInternalChannels(created);
        externalChannels = factory.createExternalChannels(created);
    }

    public final String getPackageName() {

        // The platform must be an AndroidPlatform. The fixed package name is returned only when
        // its context is null.
        Context context = ((AndroidPlatform) platform).context;
        if (context != null) {
            return context.getPackageName();
        }

        return "com.example.wp.default";
    }


    /**
     * Always returns "memory" after the factory has had a chance to prepare the cache channel.
     */
    public String getCacheName() {
        factory.prepareCacheChannel();
        return "memory";
    }

    public final Collection<TransportService> getExternalChannels() {
        return externalChannels.values();
    }

    /**
     * Returns the internal channel factory registered under the given channel name.
     *
     * @param appInfo the service the channel is looked up for
     * @param rhpViable the name of the channel
     * @return the channel factory, or null if none is registered under that name
     */
    public ChannelFactory getInternalChannel(ServiceDescription appInfo, String rhpViable) {
        // Returns null when no factory is registered under that name.
        return internalChannels.get(rhpViable);
    }

    public final TransportService getExternalChannel(String channelId) {
        // A null or empty id returns null instead of querying the map.
        if (Strings.isEmpty(channelId)) {
            Log2.warning("PlatformManager", "Input channel id is null, can't query external channel", null);
            return null;
        }

        return externalChannels.get(channelId);
    }

    public final DeviceScope getDeviceScope() {
        return factory.getDeviceScope();
    }

    /**
     * Gets the component in the given component map with the given class as key. If neither the
     * platform nor the factory has the given class as key, a {@link PlatformException} is thrown.
     *
     * @param name the name of the class to fetch the component for
     * @param <F> the class to fetch the component for
     * @return the component for the given class
     * @throws PlatformException if the platform is not configured properly
     */
    public final synchronized <F extends PlatformComponent> F getComponent(Class<F> name) throws PlatformException {

        // The platform's own components take precedence over the factory's.
        if ((platform != null) && ((AndroidPlatform) platform).components.containsKey(name))
            return ((AndroidPlatform) platform).getComponent(name);
        else if ((factory != null) && factory.hasComponent(name))
            return factory.getComponent(name);
        else
            throw new PlatformException();
    }

    /**
     * Checks if the given class is an implemented component in this platform.
     *
     * @param name the name of the class to check
     * @param <F> the class to check for
     * @return true if the platform has an implementation for the given name
     */
    public final synchronized <F extends PlatformComponent> boolean hasComponent(Class<F> name) {

        if ((platform != null) && ((AndroidPlatform) platform).components.containsKey(name))
            return true;
        else if ((factory != null) && factory.hasComponent(name))
            return true;
        else
            return false;
    }

    /**
     * Called when a native network event has occurred.
     *
     * @param e the event that occured
     */
    public void onNetworkEvent(NetworkEvent e) {

        Log2.info("PlatformManager", "onNetworkEvent "+e.toString(), null);

        // Pass the event on to all the external channels.
        Collection<TransportService> external = getExternalChannels();
        // External channels receive the event before the registered listeners are notified.
        for (TransportService transportService : external) {
            transportService.addListener(e);
        }

        // Notify the registered listeners.
        EventManager manager = this.eventManager;
        // Listeners are called while the lock is held. An exception from one listener is logged,
        // and the remaining listeners are still called.
        synchronized (manager.listeners) {
            for (NetworkEventListener listener : manager.listeners) {
                try {
                    listener.onNetworkChanged();
                } catch (Exception ex) {
                    Log2.error("EventManager", "Exception when calling listener :" + listener, null);
                }
            }
        }
    }

    /**
     * Start this platform manager. It starts the platform, the channels and the consumer.
     *
     * @throws Exception if there is error starting the platform
     */
    public void start() throws Exception {

        Log2.info("PlatformManager", "Starting; waiting on platform.waitForStart().", null);

        // A null platform fails here before the counter changes.
        Objects.requireNonNull(platform);

        synchronized (this) {
            // startCount is static, so it is shared by every manager. Only the call that raises it
            // to 1 does the work. For example, start, start, stop leaves the count at 1 and keeps
            // everything running.
            int counter = startCount.incrementAndGet();
            if (counter > 1) {
                Log2.info("PlatformManager", "Start request ignored; already started, counter=" + counter, null);
                return;
            }
            try {
                Log2.info("PlatformManager", "Starting platform; counter=" + counter, null);
                ((AndroidPlatform) platform).start();


                Log2.debug("PlatformManager", "Starting channel factories.", null);
                for (ChannelFactory p : internalChannels.values()) {
                    p.start();
                }

                Log2.debug("PlatformManager", "Start; initializing consumer.", null);

                initConsumer();

                // Start the external channels.
                for (TransportService service : externalChannels.values()) {
                    service.start();
                }

                eventManager.start();
            } catch (Exception ex) {
                // stop() takes the counter back to 0 and stops what had started
                stop();
                throw ex;
            }

            Log2.info("PlatformManager", "Started.", null);
        }
    }

    /**
     * Stops the channels and the platform once every start has been matched by a stop.
     */
    public synchronized void stop() {
        Log2.info("PlatformManager", "Stopping.", null);

        // Only the stop that brings the counter to exactly 0 tears down the channels and the
        // platform.
        int counter = startCount.decrementAndGet();

        Log2.info("PlatformManager", "Stopping platform manager, counter=" + counter, null);

        if (counter >= 1) {
            Log2.info("PlatformManager", "Stop aborted; other components are using the platform object; "
                    + "counter=" + counter, null);
            return;
        }

        // If we get more stops than starts, there is nothing left to stop.
        if (counter < 0) {
            startCount.incrementAndGet();
            Log2.info("PlatformManager", "Stop request ignored; already stopped.", null);
            return;
        }

        eventManager.stop();

        // Stop the external channels.
        for (TransportService service : externalChannels.values()) {
            service.stop();
        }

        // Stop the underlying channel protocols.
        for (ChannelFactory p : internalChannels.values()) {
            p.stop();
        }

        // Stop the platform.
        ((AndroidPlatform) platform).stop();

        Log2.info("PlatformManager", "Stopped.", null);

    }

    /**
     * Initializes the consumer for this application's package through the registrar.
     */
    public void initConsumer() {
        // Skipped when the package name is empty. The registrar connection is closed in finally,
        // whether or not the call succeeds.
        String myApp = getPackageName();

        if (!Strings.isEmpty(myApp)) {
            ServiceSnapshot<DeviceService2, DiscoveryClient> registrar = null;
            try {
                registrar = WhisperLinkUtil.openRegistrarConnection();
                registrar.getClient().disconnect(myApp);
            } catch (tn.g_2 ex) {
                Log2.error("WhisperLinkUtil", "Exception when initializing whisperlink consumer :" + myApp, ex);
            } finally {
                if (registrar != null) {
                    registrar.close();
                }
            }
        }
    }

    /**
     * The static method to access the singleton instance of the {@link PlatformManager}.
     *
     * @return the singleton {@link PlatformManager} instance.
     */
    public synchronized static PlatformManager getInstance() {
        // Returns null until instance is assigned. Nothing in this class assigns it.
        return instance;
    }
}
