/*
 * Fieldless reply body for whisperlinkConsumerInit, written after DiscoveryProcessor passes the
 * identifier to the service's disconnect.
 */
package app.device.service;

import java.io.Serializable;

public final class WhisperlinkConsumerInitResult implements Serializable {
  public final void write(un.i_2 oprot) throws tn.g_2 {
    android.support.v4.media.session.c_2.p("whisperlinkConsumerInit_result", oprot);
  }
}
