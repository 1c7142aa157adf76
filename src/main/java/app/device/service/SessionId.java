/*
 * Wraps one session id string, which SID_DESC describes as field 1 with code 11.
 */
package app.device.service;

import java.io.Serializable;

public final class SessionId implements Serializable {

    public static final un.d_2 SID_DESC = new un.d_2("sid", (byte)11, (short)1);

    public String sid;

    public SessionId() { }
    public SessionId(
      String sid) {
        this.sid = sid;
    }


}
