// Stand-in for the player SDK's plugin initializer hook, run before the platform is created.
package platform.core;

public interface Initializer {
    void initialize();
}
