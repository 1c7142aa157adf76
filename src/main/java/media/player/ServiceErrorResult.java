package media.player;

import org.apache.thrift.protocol.TField;

import java.io.Serializable;

public final class ServiceErrorResult implements Serializable {

  public PlayerException error;

  /**
   * ue is the single field, left null when there is no exception.
   */
  public ServiceErrorResult() {
  }

  public ServiceErrorResult(
      PlayerException ue      ) {
    this();
    this.error = ue;
  }

  private static final TField ueField = new TField("ue", (byte) 12, (short)1);

}
