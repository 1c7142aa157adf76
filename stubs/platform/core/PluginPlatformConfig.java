// Stand-in for the player SDK's plugin configuration: the plugin classes to load.
package platform.core;

import java.util.ArrayList;
import java.util.List;

public class PluginPlatformConfig {
    public List<String> classNames = new ArrayList<String>();
}
