/*
 * Serializable placeholder with no fields and only a no-argument constructor.
 */
package media.player;

import java.io.Serializable;

public final class EmptyArgs2 implements Serializable {
  public EmptyArgs2(
      ) {
  }

}
