// Stand-in for the player SDK's platform connection callback.
package connection;

public interface ConnectionCallback {
    void onIdle();

    void onConnected();

    void onDisconnected();

    void onDiscoveryFailed();
}
