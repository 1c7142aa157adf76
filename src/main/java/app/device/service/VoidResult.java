/*
 * Declares an empty serializable type with no fields or methods.
 */
package app.device.service;

import java.io.Serializable;

public final class VoidResult implements Serializable {

}
