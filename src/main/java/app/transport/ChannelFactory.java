package app.transport;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public interface ChannelFactory extends Channel {
	/**
	 * TransportManager clamps negative timeouts to 0 before calling any of these.
	 */
	TServerTransport createServerTransport(String sid, int timeout) throws TTransportException;

	TServerTransport createClientTransport(String sid, int timeout) throws TTransportException;

	TTransport createServerEndpoint(String sid, int timeout) throws TTransportException;

	TTransport createClientEndpoint(String sid, int timeout) throws TTransportException;
}
