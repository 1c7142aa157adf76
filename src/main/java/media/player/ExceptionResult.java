package media.player;

import org.apache.thrift.protocol.TField;

import java.io.Serializable;

public final class ExceptionResult implements Serializable {

  public PlayerException error;

  /**
   * ue is the only field, and null means no exception.
   */
  public ExceptionResult() {
  }

  public ExceptionResult(
      PlayerException ue      ) {
    this();
    this.error = ue;
  }

  private static final TField ueField = new TField("ue", (byte) 12, (short)1);

}
