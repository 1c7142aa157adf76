package media.player;

import org.apache.thrift.protocol.TField;

import java.io.Serializable;

public final class PositionResult implements Serializable {

  public long position;
  public PlayerException error;

  public PositionResult() {
    this.issetFlags = new boolean[1];
  }

  /**
   * Success is marked set even when ue is also given, so both can be present.
   */
  public PositionResult(
      long success,PlayerException ue      ) {
    this();
    this.position = success;
    this.issetFlags[0] = true;
    this.error = ue;
  }

  private static final TField successField = new TField("success", (byte) 10, (short)0);
  private static final TField ueField = new TField("ue", (byte) 12, (short)1);

  public boolean[] issetFlags;

}
