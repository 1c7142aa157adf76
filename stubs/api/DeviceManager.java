// Stand-in for the player SDK's device-manager component type.
package api;

import platform.core.PlatformComponent;

public interface DeviceManager extends PlatformComponent {
}
