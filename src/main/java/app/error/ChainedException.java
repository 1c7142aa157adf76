/*
 * Checked exception with a message and an optional Exception in the public cause field. That field
 * is separate from Throwable's cause, because only the message goes to super, so getCause() does
 * not return it.
 */
package app.error;

final public class ChainedException extends Exception {
	private static final long serialVersionUID = -8157193447924764523L;

	public final Exception cause;
	
	public ChainedException(String message, Exception cause) {
	    super(message);
	    this.cause = cause;
	}

	/**
	 * The cause field is null with this constructor.
	 */
	public ChainedException(String message) {
	    super(message);
	    this.cause = null;
	}
}
