// Stand-in for the player SDK's Android platform manager.
package api;

import platform.core.PlatformManager;

public class AndroidPlatformManager extends PlatformManager {
}
