/*
 * tn.g_2 subclass carrying either a message or a cause.
 */
package app.transport;

import tn.g_2;

public final class ProtocolException extends g_2 {
	public ProtocolException(String message) {
		super(message);
	}

	public ProtocolException(Throwable cause) {
		super(cause);
	}
}
