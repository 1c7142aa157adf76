package media.player;

import org.apache.thrift.protocol.TField;

import java.io.Serializable;

public final class ErrorResult implements Serializable {

  public PlayerException error;

  /**
   * Holds just ue, which is null when no exception is given.
   */
  public ErrorResult() {
  }

  public ErrorResult(
      PlayerException ue      ) {
    this();
    this.error = ue;
  }

  private static final TField ueField = new TField("ue", (byte) 12, (short)1);

}
