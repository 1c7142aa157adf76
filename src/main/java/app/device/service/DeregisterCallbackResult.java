package app.device.service;

import common.UnsupportedTransportException;
import java.io.Serializable;
import protocol.Protocol;

/**
 * Has no fields. write() only passes the name "deregisterCallback_result" on.
 */
public final class DeregisterCallbackResult implements Serializable {
    public void write(Protocol oprot) throws UnsupportedTransportException {
        android.support.v4.media.session.c_2.p("deregisterCallback_result", oprot);
    }

}
