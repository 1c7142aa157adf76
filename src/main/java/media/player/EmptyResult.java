/*
 * Serializable placeholder with no fields and only a no-argument constructor.
 */
package media.player;

import java.io.Serializable;

public final class EmptyResult implements Serializable {
  public EmptyResult(
      ) {
  }

}
