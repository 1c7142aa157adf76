// Stand-in for the player SDK's Android platform: the LocalPlatform that PlatformManager manages.
package platform.core;

import platform.LocalPlatform;

public class AndroidPlatform extends LocalPlatform implements Platform<PlatformConfig> {
}
