// Stand-in for the player SDK's plugin entry: the factories a plugin registers, by type.
package loader;

import java.util.Map;

public interface PluginInitializer {
    Map<Class<?>, Object> getFactories();
}
