/*
 * Serializable struct with no fields and no read or write methods.
 */
package app.device.service;

import java.io.Serializable;

public final class EmptyResult2 implements Serializable {
}
