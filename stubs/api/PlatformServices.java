// Stand-in for the player SDK's platform-services component type.
package api;

import platform.core.PlatformComponent;

public interface PlatformServices extends PlatformComponent {
}
