// Stand-in for the player SDK's discovery listener API.
package api;

public interface PlayerDiscovery {
    interface Listener {
        void playerDiscovered(PlayerDevice device);

        void playerLost(PlayerDevice device);

        void discoveryFailure();
    }
}
