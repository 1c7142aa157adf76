// Stand-in for the player SDK's platform-services component of the Android platform.
package platform.core;

import api.PlatformServices;

public class AndroidPlatformServices implements PlatformServices {
    public final AndroidPlatform platform;

    public AndroidPlatformServices(AndroidPlatform platform) {
        this.platform = platform;
    }
}
