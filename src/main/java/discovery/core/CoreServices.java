/*
 * start wires the platform's core services in a fixed order. It records the device-manager
 * description as a local service of the registrar, then hosts the registrar and the device manager
 * on one WpServer and starts it. It then adds a route to the local device for each external
 * channel, and finally attaches explorers from the factory. stop halts the registrar's manager
 * first, then the server if start created one.
 */
package discovery.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import api.PlatformOptions;
import app.device.service.DiscoveryProcessor;
import app.device.service.Route;
import app.device.service.ServiceDescription;
import app.device.service.ServiceProcessor2;
import app.transport.TransportService;
import app.whisper.util.Log2;
import app.whisper.util.WhisperLinkUtil;
import discovery.exchange.DeviceManagerService;
import platform.LocalPlatform;
import platform.core.PlatformManager;
import server.HostedService;
import server.Processor;
import server.WpServer;

/**
 * The platform's own services while it runs: the registrar and the device manager, served on
 * every channel, and the explorers that feed the registrar.
 */
public final class CoreServices {
    private static final String TAG = "CoreServices";

    /**
     * Built with the object, before start runs; deviceManager below is constructed around this
     * same instance.
     */
    public final DiscoveryImpl registrar = new DiscoveryImpl();
    public final DeviceManagerService deviceManager = new DeviceManagerService(registrar);
    public WpServer server;

    public void start(LocalPlatform platform) {
        PlatformManager pm = PlatformManager.getInstance();
        ServiceDescription dm = WhisperLinkUtil.createDeviceManagerConfig();
        // Registered under its sid before the server starts, so the registrar already holds the
        // device manager while the server runs.
        registrar.localServices.put(dm.sid, dm);

        List<Processor> hosted = new ArrayList<Processor>();
        hosted.add(new HostedService(WhisperLinkUtil.createRegistrarConfig(), new DiscoveryProcessor<DiscoveryImpl>(registrar)));
        hosted.add(new HostedService(dm, new ServiceProcessor2<DeviceManagerService>(deviceManager)));
        // server stays null until start reaches this line, which is why stop checks it.
        server = new WpServer(new WpServer.Builder(hosted));
        server.start();

        // Each external channel's own route becomes one of this device's routes.
        for (TransportService channel : pm.getExternalChannels()) {
            try {
                Route route = channel.getSettings();
                // Each addRoute runs under the localDevice lock, shared with any other code that
                // synchronizes on that object, and holds it for one channel only.
                synchronized (platform.localDevice) {
                    platform.localDevice.addRoute(channel.getName(), route);
                }
            } catch (tn.g_2 e) {
                Log2.debug(TAG, "No route on channel " + channel.getName(), e);
            }
        }

        Object factory = pm.factory;
        // Explorers are attached only when the factory is a PlatformOptions. Only the explorers
        // that are also this package's Explorer type are attached; any other is skipped.
        if (factory instanceof PlatformOptions) {
            Map<String, explorer.Explorer> explorers = ((PlatformOptions) factory).getExplorers();
            for (explorer.Explorer e : explorers.values()) {
                if (e instanceof Explorer) {
                    // Each explorer is added to the registrar before its local registration is
                    // updated.
                    registrar.addExplorer((Explorer) e);
                    ((Explorer) e).updateLocalRegistration();
                }
            }
        }
    }

    public void stop() {
        // The registrar's manager stops first; the server is stopped only if start created it.
        registrar.manager.stop();
        if (server != null) {
            server.stop();
        }
    }
}
