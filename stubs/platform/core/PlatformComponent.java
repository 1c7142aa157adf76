// Stand-in for the player SDK's platform component marker: what the platform hands out by class.
package platform.core;

public interface PlatformComponent {
}
