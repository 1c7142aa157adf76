/*
 * Serializable result holding a PlayerMediaInfo, stored from the constructor's success argument,
 * and a PlayerException; either may be null.
 */
package media.player;

import java.io.Serializable;

public final class StatusResult implements Serializable {

  public PlayerMediaInfo mediaInfo;
  public PlayerException error;

  public StatusResult() {
  }

  public StatusResult(
      PlayerMediaInfo success,
      PlayerException ue      ) {
    this();
    this.mediaInfo = success;
    this.error = ue;
  }

  private static final un.d_2 successField = new un.d_2("success", (byte) 12, (short)0);
  private static final un.d_2 ueField = new un.d_2("ue", (byte) 12, (short)1);

}
