package app.transport;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public class DelegatingTransport extends TServerTransport {
	public TServerTransport delegate;

	@Override
	public TTransport acceptImpl() throws TTransportException {
		// Returns the delegate's a() result unwrapped; subclasses override this to wrap it.
		return this.delegate.accept();
	}

	@Override
	public final void close() {
		this.delegate.close();
	}

	@Override
	public final void interrupt() {
		this.delegate.interrupt();
	}

	@Override
	public final void listen() throws TTransportException {
		this.delegate.listen();
	}

	public DelegatingTransport(TServerTransport delegate) {
		this.delegate = delegate;
	}
}
