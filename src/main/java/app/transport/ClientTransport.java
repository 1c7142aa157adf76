package app.transport;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public final class ClientTransport extends DelegatingTransport {
	@Override
	public final TTransport acceptImpl() throws TTransportException {
		// Wraps each accepted endpoint in server mode and reads its Device record first.
		HandshakeTransport transport = new HandshakeTransport(this.delegate.accept());
		transport.open();
		return transport;
	}

	public ClientTransport(TServerTransport delegate) {
		super(delegate);
	}
}
