// Stand-in for the player SDK's platform configuration: the Android context.
package platform.core;

import android.content.Context;

public class PlatformConfig extends PluginPlatformConfig {
    public Context context;

    public PlatformConfig(Context context) {
        this.context = context;
    }
}
