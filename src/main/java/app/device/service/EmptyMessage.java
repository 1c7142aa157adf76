/*
 * Declares a serializable type with no fields or behaviour of its own.
 */
package app.device.service;

import java.io.Serializable;

public final class EmptyMessage implements Serializable {
}
