// Stand-in for the player SDK's platform locator: the running PlatformManager.
package platform.api;

import platform.core.PlatformManager;

public final class PlatformLocator {
    public static PlatformManager getPlatform() {
        return PlatformManager.getInstance();
    }
}
