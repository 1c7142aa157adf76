package platform.core;

/**
 * The top level abstraction of a platform.
 *
 * @param <T> the type of configuration the platform uses
 */
public interface Platform<T extends PluginPlatformConfig> {
}
