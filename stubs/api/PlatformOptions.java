// Stand-in for the player SDK's platform options: the factory contract the platform bootstrap fulfils.
package api;

import java.util.Map;

import explorer.Explorer;
import platform.core.Platform;
import platform.core.PlatformFactory;
import platform.core.PlatformManager;

public interface PlatformOptions extends PlatformFactory<Platform> {
    void configure();

    void cleanup();

    Map<String, Explorer> getExplorers();

    PlatformManager createPlatformManager();

    Map<String, ServiceHandler> getServiceHandlers();
}
