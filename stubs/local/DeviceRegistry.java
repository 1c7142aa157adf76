// Stand-in for the player SDK's device registry component type.
package local;

import platform.core.PlatformComponent;

public interface DeviceRegistry extends PlatformComponent {
}
