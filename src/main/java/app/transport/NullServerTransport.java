package app.transport;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public final class NullServerTransport extends TServerTransport {
	@Override
	public final TTransport acceptImpl() throws TTransportException {
		// Every accept attempt fails, while c() and e() do nothing.
		throw new TTransportException("Can't accept connections with this transport.");
	}

	@Override
	public final void close() {
	}

	@Override
	public final void listen() throws TTransportException {
	}
}
