package app.transport;

import org.apache.thrift.transport.TTransportException;

public interface Flusher {
	/**
	 * Fails with f_2, the same error type the transports throw.
	 */
	void flush() throws TTransportException;
}
