// Stand-in for the player SDK's platform factory contract, as PlatformManager.initialize drives it.
package platform.core;

import java.util.Map;

import app.transport.ChannelFactory;
import app.transport.TransportService;

/**
 * Hooks that drive platform setup, plus lookup of components by class.
 */
public interface PlatformFactory<T> {
    void runInitializers();

    T createPlatform();

    void onPlatformCreated();

    void onPlatformConfigured();

    Map<String, ChannelFactory> createInternalChannels(T platform);

    Map<String, TransportService> createExternalChannels(T platform);

    void prepareCacheChannel();

    DeviceScope getDeviceScope();

    <F extends PlatformComponent> boolean hasComponent(Class<F> name);

    <F extends PlatformComponent> F getComponent(Class<F> name) throws PlatformException;
}
