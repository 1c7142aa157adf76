/*
 * tn.g_2 subclass carrying either a message or a cause.
 */
package app.transport;

import tn.g_2;

final public class TransportFailure extends g_2 {
	public TransportFailure(String message) {
	    super(message);
	}

	public TransportFailure(Throwable cause) {
	    super(cause);
	}
}
