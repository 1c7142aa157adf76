// Stand-in for the player SDK's component platform base: the plugin registry, the plugin list, the
// components by class and the channel-map helpers the platform options use.
package plugin;

import java.util.HashMap;
import java.util.Map;

import app.transport.ChannelFactory;
import app.transport.TransportService;
import platform.core.DeviceScope;
import platform.core.FactoryRegistry;
import platform.core.PlatformComponent;
import platform.core.PluginPlatformConfig;

public abstract class ComponentPlatform {
    public static FactoryRegistry factoryRegistry = new FactoryRegistry();
    public static PluginPlatformConfig pluginConfig = new PluginPlatformConfig();

    public Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();

    public <F extends PlatformComponent> boolean hasComponent(Class<F> type) {
        return components.containsKey(type);
    }

    public DeviceScope getDeviceScope() {
        return null;
    }

    public void addInternalChannel(Map<String, ChannelFactory> channels, ChannelFactory channel) {
        channels.put(channel.getName(), channel);
    }

    public void addExternalChannel(Map<String, TransportService> channels, TransportService channel) {
        channels.put(channel.getName(), channel);
    }
}
