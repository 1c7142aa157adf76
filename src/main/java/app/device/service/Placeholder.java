/*
 * A serializable type with no fields and only an empty constructor.
 */
package app.device.service;

import java.io.Serializable;

public final class Placeholder implements Serializable {
  public Placeholder() {
  }
}
