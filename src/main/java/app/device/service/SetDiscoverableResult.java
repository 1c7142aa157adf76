/*
 * Carries no data; write() only hands the name setDiscoverable_result and the protocol to c_2.p.
 */
package app.device.service;

import java.io.Serializable;

public final class SetDiscoverableResult implements Serializable {


    public void write(un.i_2 oprot) throws tn.g_2 {
        android.support.v4.media.session.c_2.p("setDiscoverable_result", oprot);
    }

}
