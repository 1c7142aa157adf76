// Stand-in for ConnectSDK's network discovery of TVs (not served): finds the stand-in TVs (tvstandin.StandInTv) that
// the setting connectsdk.tvs (a system property, else the environment variable CONNECTSDK_TVS) lists as
// name@host:port, comma-separated, each on this machine. Every 3 s it asks each whether it answers: a TV that starts
// answering is found, one that stops is lost; an entry that is malformed or not on this machine fails discovery.
package com.connectsdk.discovery;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.StandInTvService;
import com.connectsdk.service.command.ServiceCommandError;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

class StandInTvDiscoveryProvider implements DiscoveryProvider {

    private final Map<String, ConnectableDevice> found = new HashMap<>();
    private ScheduledExecutorService scanner;

    @Override
    public synchronized void start(DiscoveryManager manager) {
        if (scanner == null) {
            scanner = Executors.newSingleThreadScheduledExecutor(runnable -> {
                Thread thread = new Thread(runnable, "connectsdk-discovery");
                thread.setDaemon(true);
                return thread;
            });
            scanner.scheduleWithFixedDelay(() -> scan(manager), 0, 3, TimeUnit.SECONDS);
        }
    }

    @Override
    public synchronized void stop() {
        if (scanner != null) {
            scanner.shutdownNow();
            scanner = null;
        }
    }

    private void scan(DiscoveryManager manager) {
        String setting = System.getProperty("connectsdk.tvs", System.getenv("CONNECTSDK_TVS"));
        if (setting == null) {
            return;
        }
        for (String entry : setting.split(",")) {
            entry = entry.trim();
            if (entry.isEmpty()) {
                continue;
            }
            int at = entry.lastIndexOf('@');
            int colon = entry.lastIndexOf(':');
            try {
                if (at < 1 || colon < at) {
                    throw new IllegalArgumentException("not name@host:port");
                }
                String host = entry.substring(at + 1, colon);
                int port = Integer.parseInt(entry.substring(colon + 1));
                InetAddress address = InetAddress.getByName(host);
                if (!address.isLoopbackAddress() && NetworkInterface.getByInetAddress(address) == null) {
                    throw new IllegalArgumentException("not on this machine");
                }
                String modelName = StandInTvService.info(host, port).getString("modelName");
                if (!found.containsKey(entry)) {
                    ConnectableDevice device = new ConnectableDevice(host, entry.substring(0, at), modelName,
                            new StandInTvService(host, port));
                    found.put(entry, device);
                    manager.onDeviceFound(device);
                }
            } catch (IllegalArgumentException e) {
                manager.onDiscoveryFailed(new ServiceCommandError(entry + ": " + e.getMessage()));
            } catch (Exception e) {
                ConnectableDevice lost = found.remove(entry);
                if (lost != null) {
                    manager.onDeviceLost(lost);
                }
            }
        }
    }
}
