/*
 * Builds and wires the platform object and its channel and explorer maps.
 * PlatformManager.initialize calls these methods in this order: runInitializers, createPlatform,
 * onPlatformCreated, onPlatformConfigured, createInternalChannels, then createExternalChannels.
 * createPlatform needs the config and context fields set first. It fills a component map, keeps a
 * persistent device id, builds the local device and its manager, and reads hosted services from
 * the application meta-data. The channel methods add fixed entries to whatever channels registered
 * plugins provide. getExplorers reads external channels back through the PlatformManager
 * singleton.
 */
package platform.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import api.AndroidPlatformManager;
import api.DeviceManager;
import api.PlatformOptions;
import api.PlatformServices;
import app.device.service.Dictionary;
import app.device.service.Device;
import app.device.service.ExtendedInfo;
import app.transport.Channel;
import app.transport.ChannelFactory;
import app.transport.ChannelProvider;
import app.transport.DefaultChannelFactory;
import app.transport.TransportService;
import app.whisper.util.Log2;
import cloud.CloudTransportService;
import discovery.mdns.JmdnsExplorer;
import env.AndroidEnvironment;
import explorer.ChannelExplorer;
import explorer.Explorer;
import handler.RouteHandler;
import host.PlatformHost;
import local.AndroidDeviceManager;
import local.DefaultServiceFactory;
import local.DeviceCache;
import local.DeviceRegistry;
import local.ServiceFactory;
import manifest.ServiceConfigParser;
import memory.MemoryChannelFactory;
import net.soltezo.RouteTransportService;
import plugin.ComponentPlatform;

/**
 * A base class that contains the common logic for Android specific subclasses.
 */
public abstract class BasePlatform extends ComponentPlatform implements PlatformOptions {

    /**
     * Must be set before createPlatform, which reads config.context; PluginPlatform's constructor
     * assigns it together with context.
     */
    public PlatformConfig config;

    /** The context for the platform */
    public Context context;

    /**
     * Runs every Initializer registered in the shared FactoryRegistry, in registration order,
     * before the platform is created.
     */
    @Override
    public final void runInitializers() {
        for (Initializer init : ComponentPlatform.factoryRegistry.getAllOfType(Initializer.class)) {
            init.initialize();
        }
    }

    @Override
    public final Platform createPlatform() {
        // A fresh AndroidPlatform is built on every call; nothing here caches it.
        AndroidPlatform platform = new AndroidPlatform();

        /*Initialize the logging framework with a new log handler*/
        platform.context = config.context;
        FavoriteClickListener dlh = new FavoriteClickListener(platform.context);


        // The handler is stored in a static field, so it replaces logging for every Log2 caller in
        // the process, not just this platform.
        Log2.logHandler = dlh;
        Log2.info("WPLOG", "New log handler set is :" + Log2.logHandler, null);

        // Components are keyed by interface class; PlatformManager.getComponent looks in this map
        // before falling back to the factory.
        platform.components = new HashMap<Class<?>, Object>();
        platform.components.put(PlatformServices.class, new AndroidPlatformServices(platform));
        platform.components.put(ServiceFactory.class, new DefaultServiceFactory());

        Log2.info("GenericAndroidPlatform", "Initializing.", null);

        /*Load the stored device id, or generate and store a new one*/
        SharedPreferences sharedPreferences = platform.context.getSharedPreferences("WhisperLinkUUIDFile", 0);
        // The id survives restarts; a new one is made only when no value has been stored under
        // "uuid".
        String uuid = sharedPreferences.getString("uuid", null);
        boolean isNew;
        if (uuid == null) {
            Context appContext = platform.context;
            // A random UUID joined with the package name makes the hash input different for each
            // install and each app.
            String longId = UUID.randomUUID().toString() + appContext.getPackageName();
            Log2.debug("DeviceIds", "m_szLongID " + longId, null);
            MessageDigest digest;
            try {
                // MD5 yields a 16-byte digest, which the loop below turns into text.
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                Log2.error("DeviceIds", "MessageDigst not found", e);
                digest = null;
            }
            digest.update(longId.getBytes(), 0, longId.length());
            byte[] hash = digest.digest();
            String hex = new String();
            for (int i = 0; i < hash.length; i++) {
                // Masking turns the signed byte into 0..255, so a byte of -1 becomes 255 instead
                // of a negative int.
                int value = hash[i] & 0xff;
                if (value <= 15) {
                    hex = android.support.v4.media.a_2.q(hex, "0");
                }
                hex = android.support.v4.media.d_2.l(value, android.support.v4.media.c_2.f(hex));
            }
            // Upper-casing with Locale.US keeps the result the same whatever the device's default
            // locale.
            uuid = hex.toUpperCase(Locale.US);
            Log2.debug("DeviceIds", "-------------DeviceID Generated------------:" + uuid, null);
            Log2.debug("DeviceIds", "DeviceUUID to return :" + uuid, null);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("uuid", uuid);
            // commit writes synchronously, so the new id is persisted before the local device is
            // built from it.
            editor.commit();
            isNew = true;
        } else {
            isNew = false;
        }
        Log2.info("GenericAndroidPlatform", "setupLocalDevice() UUID=" + uuid + " isNew=" + isNew, null);

        /*Creating the local device*/
        platform.localDevice = new Device("", uuid, 0);
        // The local device starts with an empty route map.
        platform.localDevice.routes = new HashMap<>();
        // Device details come from the Build constants of the phone the code runs on.
        ExtendedInfo extendedInfo = new ExtendedInfo("Computer", "Android", Build.MANUFACTURER, Build.MODEL,
                Build.VERSION.RELEASE, Build.VERSION.INCREMENTAL);
        Dictionary capabilities = new Dictionary();
        extendedInfo.capabilities = capabilities;
        capabilities.version = 1;
        capabilities.__isset[0] = true;
        Device localDevice = platform.localDevice;
        localDevice.exInfo = extendedInfo;
        // One manager instance is registered under three interface keys, so DeviceManager,
        // DeviceRegistry and DeviceCache lookups all return the same object.
        AndroidDeviceManager deviceManager = platform.deviceManager = new AndroidDeviceManager(platform.context, localDevice);
        platform.components.put(DeviceManager.class, deviceManager);
        platform.components.put(DeviceRegistry.class, platform.deviceManager);
        platform.components.put(DeviceCache.class, platform.deviceManager);
        // The platform also serves as its own PlatformHost component.
        platform.components.put(PlatformHost.class, platform);
        // Stored device data is loaded only after the manager is registered as a component.
        platform.deviceManager.store.load();
        platform.environment = new AndroidEnvironment(platform.context);
        platform.serviceConfig = new ServiceConfigParser(platform.context);

        /*Read the services to host from the application's meta data*/
        try {
            PackageManager packageManager = platform.context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(platform.context.getPackageName(),
                    PackageManager.GET_META_DATA);
            BaseBundle metaData = applicationInfo.metaData;
            // The meta-data value is the resource id of an XML file. It is parsed only when that
            // key is present; otherwise serviceConfig stays as constructed.
            if (metaData != null && metaData.containsKey("whisperplay")) {
                platform.serviceConfig.parse(packageManager.getResourcesForApplication(applicationInfo)
                        .getXml(applicationInfo.metaData.getInt("whisperplay")), applicationInfo.packageName);
                Log2.debug("GenericAndroidPlatform",
                        "Found " + platform.serviceConfig.services.size() + " services, and "
                        + platform.serviceConfig.dialServices.size() + " dial services in "
                        + applicationInfo.packageName + " xml", null);
            } else {
                Log2.info("GenericAndroidPlatform", "No Whisperplay XML, will not be hosting any services", null);
            }
        } catch (Exception e) {
            Log2.error("GenericAndroidPlatform", "Error parsing Application XML file. No services will be hosted", e);
        }
        Log2.info("GenericAndroidPlatform", "Initialized.", null);

        return platform;
    }

    /**
     * Final and empty: initialize calls it after onPlatformCreated, so subclasses cannot hook
     * configuration here.
     */
    @Override
    public final void configure() {

    }

    @Override
    public final void onPlatformConfigured() {

    }

    /**
     * getCacheName calls this before returning "memory"; here it does nothing.
     */
    @Override
    public final void prepareCacheChannel() {

    }

    @Override
    public final void cleanup() {

    }

    @Override
    public final Map<String, Explorer> getExplorers() {
        // The "mdns" explorer is always present. A channel explorer whose id is also "mdns" would
        // replace it, since put overwrites.
        Map<String, Explorer> explorers = new HashMap<String, Explorer>();

        // MDNS explorer
        explorers.put("mdns", new JmdnsExplorer(context));

        // Explorers for the known external channels
        PlatformManager pm = PlatformManager.getInstance();
        // Depends on the singleton being set; its external-channel map is empty until
        // createExternalChannels has run, and then no channel explorers are added.
        Collection<TransportService> external = pm.getExternalChannels();
        for (TransportService extChann : external) {
            String name = extChann.getName();
            // Only channels whose name maps to a protocol in ChannelExplorer.channelProtocols get
            // an explorer; the rest are skipped.
            String protocol = (String) ChannelExplorer.channelProtocols.get(name);
            ChannelExplorer channelExplorer;
            if (protocol != null) {
                channelExplorer = new ChannelExplorer(name, protocol);
            } else {
                channelExplorer = null;
            }
            if (channelExplorer != null)
                explorers.put(channelExplorer.id, channelExplorer);
        }

        return explorers;
    }

    @Override
    public final Map createInternalChannels(Platform p) {
        AndroidPlatform platform = (AndroidPlatform) p;
        // The fixed "cache" and "memory" factories are added first, before any plugin factory.
        Map<String, ChannelFactory> internalChannels = new ConcurrentHashMap<String, ChannelFactory>();

        internalChannels.put("cache", new DefaultChannelFactory());
        Log2.info("PlatformOptionsImpl", "Added memory channel as internal channel", null);

        internalChannels.put("memory", new MemoryChannelFactory());

        // Register the channel factories offered by plugins
        List<ChannelProvider> providers = ComponentPlatform.factoryRegistry.getAllOfType(ChannelProvider.class);
        // Providers come back in registration order. A null channel array is skipped, and only
        // ChannelFactory instances are taken here.
        for (ChannelProvider prov : providers) {
            Channel[] channels = prov.getChannels();
            if (channels == null)
                continue;

            for (Channel c : channels) {
                if (c instanceof ChannelFactory) {
                    addInternalChannel(internalChannels, (ChannelFactory) c);
                }
            }
        }


        return internalChannels;
    }

    @Override
    public final Map createExternalChannels(final Platform p) {
        // The cast throws ClassCastException for any other Platform; the requireNonNull below
        // rejects null.
        AndroidPlatform platform = (AndroidPlatform) p;
        Map<String,TransportService> external = new ConcurrentHashMap<String, TransportService>();
        Objects.requireNonNull(platform);
        // Uses this object's context field, which PluginPlatform sets from the same config.context
        // the platform uses.
        addExternalChannel(external, new RouteTransportService(context, new RouteHandler()));
        addExternalChannel(external, new CloudTransportService());

        // Register the external channels offered by plugins.
        List<ChannelProvider> providers = ComponentPlatform.factoryRegistry.getAllOfType(ChannelProvider.class);
        // The same providers are scanned again, this time for TransportService instances, so a
        // channel implementing both types lands in both maps.
        for (ChannelProvider prov : providers) {
            Channel[] channels = prov.getChannels();
            if (channels == null)
                continue;

            for (Channel c : channels) {
                if (c instanceof TransportService) {
                    addExternalChannel(external, (TransportService) c);
                }
            }
        }

        return external;
    }

    @Override
    public final PlatformManager createPlatformManager() {
        // Returns a new manager on every call.
        return new AndroidPlatformManager();
    }

    /**
     * Final and empty: initialize calls it right after createPlatform.
     */
    @Override
    public final void onPlatformCreated() {

    }

}
