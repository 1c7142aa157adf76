package app.transport;

import java.util.Hashtable;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

final public class MemoryEndpoint extends TTransport {
	public static final Hashtable<String, Object> registry = new Hashtable<>();

	public String name;

	@Override
	public final boolean isOpen() {
		return true;
	}

	@Override
	public final void open() throws TTransportException {
	}

	@Override
	public final int read(byte[] buffer, int offset, int length) throws TTransportException {

		throw new TTransportException("Should not be read!!");
	}

	@Override
	public final void write(byte[] buffer, int offset, int length) throws TTransportException {
        throw new TTransportException("Should not be written to!!");
	}

	@Override
	public final void close() {
	}

	public MemoryEndpoint(String name) {
		this.name = name;
	}
}
