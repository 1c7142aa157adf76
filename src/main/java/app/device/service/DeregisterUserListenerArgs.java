/*
 * Holds the DeviceCallback argument of a deregisterUserListener call. ServiceProcessor2 fills
 * listener itself from field 1 instead of calling a read method here.
 */
package app.device.service;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TType;

public final class DeregisterUserListenerArgs implements Serializable {

    public DeviceCallback listener;

    public DeregisterUserListenerArgs(DeviceCallback listener) {
        this.listener = listener;
    }

    public DeregisterUserListenerArgs() {
    }

    public static final TField LISTENER_FIELD_DESC = new TField("listener", TType.STRUCT, (short)1);
    
}
