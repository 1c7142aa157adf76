/*
 * Serializable struct with no fields, no state and no read or write.
 */
package app.device.service;

import java.io.Serializable;

public final class EmptyStruct3 implements Serializable {
}
