/*
 * Holds a boolean outcome, described on the wire as field 0 of type BOOL.
 */
package app.device.service;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TType;

public final class DeregisterUserListenerResult implements Serializable {

    public boolean success;
    /**
     * issetFlags[0] records that success was given, because a primitive false cannot show whether
     * it was set. Only the one-argument constructor sets it.
     */
    public boolean[] issetFlags = new boolean[1];

    public DeregisterUserListenerResult(boolean success) {
        this.success = success;
        this.issetFlags[0] = true;
    }

    public DeregisterUserListenerResult() {
    }

    public static final TField SUCCESS_FIELD_DESC = new TField("success", TType.BOOL, (short)0);
    
}
