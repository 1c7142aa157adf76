/*
 * Empty cancelSearch result struct; write passes its struct name and the protocol to a helper.
 */
package app.device.service;

import java.io.Serializable;

import protocol.TProtocol;
import thrift.TException;

public final class CancelSearchResult implements Serializable {
    public final void write(TProtocol protocol) throws TException {
        android.support.v4.media.session.c_2.p("cancelSearch_result", protocol);
    }
}
