// Stand-in for the player SDK's platform error: a component that the platform does not have.
package platform.core;

public class PlatformException extends RuntimeException {
    public PlatformException() {
        super("Component not available on this platform");
    }
}
