package media.player;

import org.apache.thrift.protocol.TField;

import java.io.Serializable;

public final class StatusResult implements Serializable {

  public PlayerMediaInfo mediaInfo;
  public PlayerException error;

  /**
   * Nothing is flagged here. Success and ue count as present only when non-null.
   */
  public StatusResult() {
  }

  public StatusResult(
      PlayerMediaInfo success,
      PlayerException ue      ) {
    this();
    this.mediaInfo = success;
    this.error = ue;
  }

  private static final TField successField = new TField("success", (byte) 12, (short)0);
  private static final TField ueField = new TField("ue", (byte) 12, (short)1);

}
