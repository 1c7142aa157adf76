package app.transport;

import org.apache.thrift.TException;

/**
 * Both constructors only forward to g_2 and add no state.
 */
public final class ProtocolException extends TException {
	public ProtocolException(String message) {
		super(message);
	}

	public ProtocolException(Throwable cause) {
		super(cause);
	}
}
