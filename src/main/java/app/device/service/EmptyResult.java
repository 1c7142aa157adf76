/*
 * Declares a serializable type with no fields or behaviour.
 */
package app.device.service;

import java.io.Serializable;

public final class EmptyResult implements Serializable {

}
