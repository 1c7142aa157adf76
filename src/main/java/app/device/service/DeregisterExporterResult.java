/*
 * A result type with no fields; write hands only its name, deregisterDataExporter_result, and the
 * writer to a helper.
 */
package app.device.service;

import java.io.Serializable;

public final class DeregisterExporterResult implements Serializable {
  public DeregisterExporterResult() {
  }

  public final void write(un.i_2 oprot) throws tn.g_2 {
    android.support.v4.media.session.c_2.p("deregisterDataExporter_result", oprot);
  }
}
