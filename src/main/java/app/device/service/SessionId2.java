/*
 * Holds a session id string as Thrift string field 1, with no read or write logic.
 */
package app.device.service;

import java.io.Serializable;

import protocol.TField;

public final class SessionId2 implements Serializable {
    public static final TField SID_FIELD_DESC = new TField("sid", (byte) 11, (short) 1);
    public String sid;

    public SessionId2(String str) {
        this.sid = str;
    }

    public SessionId2() {
    }
}
