// Stand-in for the player SDK's platform host type (the platform that hosts services).
package host;

public interface PlatformHost {
}
