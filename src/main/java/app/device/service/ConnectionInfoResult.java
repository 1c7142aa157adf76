/*
 * Holds the ConnectionInfo result of a getConnectionInfo call. write() passes the name
 * getConnectionInfo_result with the protocol to e_2.v, and emits SUCCESS_DESC and the nested value
 * only when success is non-null.
 */
package app.device.service;

import java.io.Serializable;

public final class ConnectionInfoResult implements Serializable {

    public static final un.d_2 SUCCESS_DESC = new un.d_2("success", (byte)12, (short)0);

    public ConnectionInfo success;

    public ConnectionInfoResult() { }
    public ConnectionInfoResult(
      ConnectionInfo success) {
        this.success = success;
    }


    public void write(un.i_2 oprot) throws tn.g_2 {
        android.support.v4.media.e_2.v("getConnectionInfo_result", oprot);
        // A null success emits no field, and only the closing y() and K() calls run.
        if (this.success != null) {
            oprot.w(SUCCESS_DESC);
            this.success.write(oprot);
            oprot.x();
        }
        oprot.y();
        oprot.K();
    }

}
