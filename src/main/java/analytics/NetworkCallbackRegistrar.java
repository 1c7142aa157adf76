/*
 * Registers the owner's network state callback with the system connectivity manager. The callback
 * is created on the first run and stored on the owner, so later runs register that same instance
 * again.
 */
package analytics;

import android.net.ConnectivityManager;
import android.net.NetworkRequest;

/** A SafeRunnable to register the network callback  **/
public final class NetworkCallbackRegistrar extends SafeRunnable {
    public final SessionManager2 owner;

    public NetworkCallbackRegistrar(SessionManager2 owner) {
        this.owner = owner;
    }

    @Override
    public final void runSafely() throws Exception {
        ConnectivityManager manager = SessionManager2.getConnectivityManager();
        NetworkRequest request = new NetworkRequest.Builder().build();
        if (owner.networkCallback == null) {
            owner.networkCallback = new NetworkStateCallback(owner);
        }
        manager.registerNetworkCallback(request, owner.networkCallback);
    }

}
