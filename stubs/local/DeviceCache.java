// Stand-in for the player SDK's device cache component type.
package local;

import platform.core.PlatformComponent;

public interface DeviceCache extends PlatformComponent {
}
