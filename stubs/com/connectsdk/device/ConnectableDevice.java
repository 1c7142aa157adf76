// Stand-in for ConnectSDK's ConnectableDevice (not served): a device that discovery found, driven through its one
// DeviceService; a capability is the service itself when the service implements it.
package com.connectsdk.device;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectableDevice {

    private final String ipAddress;
    private final String friendlyName;
    private final String modelName;
    private final DeviceService service;
    private final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();

    public ConnectableDevice(String ipAddress, String friendlyName, String modelName, DeviceService service) {
        this.ipAddress = ipAddress;
        this.friendlyName = friendlyName;
        this.modelName = modelName;
        this.service = service;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getServiceId() {
        return service.getServiceName();
    }

    public String getConnectedServiceNames() {
        // This stub gives the one service's name whether or not it is connected. ConnectSDK lists
        // only connected services and gives null when none is connected.
        return service.getServiceName();
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void connect() {
        service.connect(new ResponseListener<Object>() {
            @Override
            public void onSuccess(Object object) {
                for (ConnectableDeviceListener listener : listeners) {
                    listener.onDeviceReady(ConnectableDevice.this);
                }
            }

            @Override
            public void onError(ServiceCommandError error) {
                for (ConnectableDeviceListener listener : listeners) {
                    listener.onConnectionFailed(ConnectableDevice.this, error);
                }
            }
        });
    }

    public void disconnect() {
        ResponseListener<Object> disconnected = new ResponseListener<Object>() {
            @Override
            public void onSuccess(Object object) {
                for (ConnectableDeviceListener listener : listeners) {
                    listener.onDeviceDisconnected(ConnectableDevice.this);
                }
            }

            @Override
            public void onError(ServiceCommandError error) {
                onSuccess(null);
            }
        };
        service.disconnect(disconnected);
    }

    public <T> T getCapability(Class<T> capability) {
        return capability.isInstance(service) ? capability.cast(service) : null;
    }
}
