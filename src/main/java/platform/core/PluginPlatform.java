package platform.core;

import api.ServiceHandler;
import app.whisper.util.Log2;
import loader.PluginInitializer;
import plugin.ComponentPlatform;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A wrapper platform that loads all the plugins. The behavior of this class is all driven by it's
 * component map.
 *
 */
public class PluginPlatform extends BasePlatform {

    /** The default mode to use */
    public static final int defaultMode = 0;

    /**
     * Creates the platform from plugin platform options.
     *
     * @param options The options to use for initialization
     */
    public PluginPlatform(PluginPlatformConfig options) {
        this((PlatformConfig) options);
    }

    /**
     * The constructor for the PluginPlatform
     *
     * @param options The options to use for initialization
     */
    public PluginPlatform(PlatformConfig options) {
        // config has to be set first, because context is read from it and createPlatform reads it
        // again later.
        this.config = options;

        context = config.context;

        Log2.debug("PluginResolver", "ENTER Activate Plugins", null);

        context.getApplicationContext();

        FactoryRegistry fr = ComponentPlatform.factoryRegistry;
        List<String> plugins = ComponentPlatform.pluginConfig.classNames;

        // Plugins are registered in list order, and that order decides the order in which
        // getAllOfType returns initializers and channel providers.
        for (String pluginClassName : plugins) {

            Class pluginClass = null;
            Object pluginObject = null;
            try {
                Log2.debug("PluginResolver", "Loading class:" + pluginClassName, null);
                pluginClass = Class.forName(pluginClassName);
                pluginObject = pluginClass.newInstance();

                if (pluginObject instanceof PluginInitializer) {
                    PluginInitializer pluginInitializer = (PluginInitializer) pluginObject;
                    fr.register(pluginInitializer.getFactories());
                    Log2.debug("PluginResolver", pluginClassName + " Loaded and configured", null);

                } else {
                    String msg = "Not a Plugin:" + pluginClassName;
                    Log2.error("PluginResolver", "Not a Plug In:" + pluginClassName, null);
                    // This exception is caught by the general handler below, so a class that isn't
                    // a plugin is only logged and loading continues.
                    throw new RuntimeException(msg);
                }
            } catch (ClassNotFoundException cnfe) {
                // This isn't an error since many plugins are external to this package.
                Log2.info("PluginResolver", "Plugin ClassNotFoundException; ignore; class=" + pluginClassName, null);

            } catch (InstantiationException e) {
                Log2.error("PluginResolver", "Cannot create plugin.", e);
            } catch (IllegalAccessException e) {
                Log2.error("PluginResolver", "Exception loading plugin.", e);
            } catch (Exception e) {
                Log2.error("PluginResolver", "Exception configuring plugin.", e);
            }
        }
        Log2.debug("PluginResolver", "EXIT Activate Plugins", null);
    }

    /**
     * Throws PlatformException instead of returning null when the component is absent.
     */
    @Override
    public final <F extends PlatformComponent> F getComponent(Class<F> clazz) throws PlatformException {
        if (!super.hasComponent(clazz)) throw new PlatformException();
        return (F) components.get(clazz);
    }

    @Override
    public final Map<String, ServiceHandler> getServiceHandlers() {
        // Each call returns a new, empty map.
        return new HashMap<String, ServiceHandler>();
    }

    @Override
    public final <F extends PlatformComponent> boolean hasComponent(Class<F> clazz) {
        return super.hasComponent(clazz);
    }
}
