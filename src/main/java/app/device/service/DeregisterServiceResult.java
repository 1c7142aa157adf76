/*
 * Has no fields of its own; write only passes the name deregisterService_result and oprot on to
 * c_2.p.
 */
package app.device.service;

import java.io.Serializable;

public final class DeregisterServiceResult implements Serializable {

    public void write(un.i_2 oprot) throws tn.g_2 {
        android.support.v4.media.session.c_2.p("deregisterService_result", oprot);
    }

}
