// Stand-in for the player SDK's Android platform: the LocalPlatform that PlatformManager manages,
// with the parts the platform bootstrap gives it.
package platform.core;

import env.AndroidEnvironment;
import host.PlatformHost;
import local.AndroidDeviceManager;
import manifest.ServiceConfigParser;
import platform.LocalPlatform;

public class AndroidPlatform extends LocalPlatform implements Platform<PlatformConfig>, PlatformHost {
    public AndroidDeviceManager deviceManager;
    public AndroidEnvironment environment;
    public ServiceConfigParser serviceConfig;
}
