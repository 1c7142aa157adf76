/*
 * Serializable result that pairs a duration with a PlayerException. The two-argument constructor
 * stores the long passed as success and sets issetFlags[0], which the no-argument constructor
 * leaves false.
 */
package media.player;

import java.io.Serializable;

public final class DurationResult implements Serializable {

  public long duration;
  public PlayerException error;

  public DurationResult() {
    this.issetFlags = new boolean[1];
  }

  public DurationResult(
      long success,PlayerException ue      ) {
    this();
    this.duration = success;
    this.issetFlags[0] = true;
    this.error = ue;
  }

  private static final un.d_2 successField = new un.d_2("success", (byte) 10, (short)0);
  private static final un.d_2 ueField = new un.d_2("ue", (byte) 12, (short)1);

  public boolean[] issetFlags;

}
