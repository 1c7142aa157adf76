package media.player;

import org.apache.thrift.protocol.TField;

import java.io.Serializable;

public final class FaultResult implements Serializable {

  public PlayerException error;

  /**
   * ue is its sole field, and null stands for no exception.
   */
  public FaultResult() {
  }

  public FaultResult(
      PlayerException ue      ) {
    this();
    this.error = ue;
  }

  private static final TField ueField = new TField("ue", (byte) 12, (short)1);

}
