/*
 * Serializable holder for one PlayerException. The no-argument constructor leaves error null, and
 * the other constructor stores the ue argument.
 */
package media.player;

import java.io.Serializable;

public final class FaultResult implements Serializable {

  public PlayerException error;

  public FaultResult() {
  }

  public FaultResult(
      PlayerException ue      ) {
    this();
    this.error = ue;
  }

  private static final un.d_2 ueField = new un.d_2("ue", (byte) 12, (short)1);

}
