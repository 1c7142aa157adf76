/*
 * Serializable placeholder with no fields and only a no-argument constructor.
 */
package media.player;

import java.io.Serializable;

public final class EmptyArgs4 implements Serializable {
  public EmptyArgs4(
      ) {
  }

}
