// Stand-in for the player SDK's network listener.
package listener;

public interface NetworkEventListener {
    void onNetworkChanged();
}
