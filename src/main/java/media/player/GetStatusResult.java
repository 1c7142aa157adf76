package media.player;

import org.apache.thrift.protocol.TField;

import java.io.Serializable;

public final class GetStatusResult implements Serializable {

  public SimplePlayerStatus status;
  public PlayerException error;

  /**
   * Nothing is flagged here. Success and ue count as present only when they are non-null.
   */
  public GetStatusResult() {
  }

  public GetStatusResult(
      SimplePlayerStatus success,
      PlayerException ue      ) {
    this();
    this.status = success;
    this.error = ue;
  }

  private static final TField successField = new TField("success", (byte) 12, (short)0);
  private static final TField ueField = new TField("ue", (byte) 12, (short)1);

}
