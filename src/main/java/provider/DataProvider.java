package provider;

import platform.core.PlatformComponent;
import server.Processor;

/**
 * A platform component that serves data to other devices through its own processor.
 */
public interface DataProvider extends PlatformComponent {
    Processor getProcessor();
}
