/*
 * Holds the boolean argument of getCurrentUserInfo. ServiceProcessor2 reads field 1 into it
 * directly.
 */
package app.device.service;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TType;

public final class GetCurrentUserInfoArgs implements Serializable {

    public boolean returnUserinfo;
    /**
     * issetFlags[0] marks returnUserinfo as received, because the default false looks the same as
     * an explicit false.
     */
    public boolean[] issetFlags = new boolean[1];

    public GetCurrentUserInfoArgs(boolean returnUserinfo) {
        this.returnUserinfo = returnUserinfo;
        this.issetFlags[0] = true;
    }

    public GetCurrentUserInfoArgs() {
    }

    public static final TField RETURN_USERINFO_FIELD_DESC = new TField("returnUserinfo", TType.BOOL, (short)1);

    
}
