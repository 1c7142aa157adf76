// Stand-in for the player SDK's service factory component type.
package local;

import platform.core.PlatformComponent;

public interface ServiceFactory extends PlatformComponent {
}
