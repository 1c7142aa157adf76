/*
 * Serializable placeholder with no fields and only a no-argument constructor.
 */
package media.player;

import java.io.Serializable;

public final class EmptyArgs3 implements Serializable {
  public EmptyArgs3(
      ) {
  }

}
