// Stand-in for the player SDK's component marker (the same thing as PlatformComponent).
package platform.core;

public interface Component extends PlatformComponent {
}
