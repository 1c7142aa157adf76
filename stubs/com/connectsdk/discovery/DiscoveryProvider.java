// Stand-in for ConnectSDK's DiscoveryProvider (not served): one way of finding devices; it tells the DiscoveryManager
// of each device found or lost.
package com.connectsdk.discovery;

public interface DiscoveryProvider {

    void start(DiscoveryManager manager);

    void stop();
}
