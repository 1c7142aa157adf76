package app.transport;

import org.apache.thrift.TException;

/**
 * Like ProtocolException, this only forwards a message or cause to g_2.
 */
final public class TransportFailure extends TException {
	public TransportFailure(String message) {
	    super(message);
	}

	public TransportFailure(Throwable cause) {
	    super(cause);
	}
}
