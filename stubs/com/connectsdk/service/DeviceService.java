// Stand-in for ConnectSDK's DeviceService (not served): one way of driving a device. A ConnectableDevice holds one;
// its capabilities (MediaPlayer, MediaControl, VolumeControl) are the capability interfaces that the service implements.
// Commands run in order off the main thread; their listeners hear the answer on the main thread.
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class DeviceService {

    public enum PairingType { NONE }

    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "connectsdk-" + getServiceName());
        thread.setDaemon(true);
        return thread;
    });

    public abstract String getServiceName();

    /** Opens the link to the device; throws when the device doesn't answer. */
    protected abstract void open() throws Exception;

    protected abstract void close() throws Exception;

    public void connect(ResponseListener<Object> listener) {
        send(() -> {
            open();
            return this;
        }, listener);
    }

    public void disconnect(ResponseListener<Object> listener) {
        send(() -> {
            close();
            return this;
        }, listener);
    }

    protected interface Command<T> {
        T run() throws Exception;
    }

    protected <T> void send(Command<T> command, ResponseListener<T> listener) {
        worker.execute(() -> {
            try {
                T result = command.run();
                if (listener != null) {
                    Util.runOnUI(() -> listener.onSuccess(result));
                }
            } catch (Exception e) {
                ServiceCommandError error = e instanceof ServiceCommandError
                        ? (ServiceCommandError) e : new ServiceCommandError(e.toString());
                if (listener != null) {
                    Util.runOnUI(() -> listener.onError(error));
                }
            }
        });
    }
}
