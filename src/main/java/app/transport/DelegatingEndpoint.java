package app.transport;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public class DelegatingEndpoint extends TTransport {
	public TTransport delegate;

	@Override
	public void close() {
		// With no delegate, a() does nothing.
		if (this.delegate == null) ;
		else {
			try {
				// Errors from c() are ignored so that a() on the delegate still runs.
				this.delegate.flush();
			} catch (Exception e) {
			}
			this.delegate.close();
		}
	}

	@Override
	public void flush() throws TTransportException {
		if (this.delegate == null) {
			;
		} else {
			this.delegate.flush();
		}
	}

	@Override
	public boolean isOpen() {
		// With no delegate, i() reports false.
		return this.delegate == null ? false : this.delegate.isOpen();
	}

	// An error of type 4 is reported as end of stream.
	@Override
	public int read(byte[] buffer, int offset, int length) throws TTransportException {
		try {
			return this.delegate.read(buffer, offset, length);
		} catch (TTransportException e) {
			if (e.getType() != 4) {
				throw e;
			} else {
				return -1;
			}
		}
	}

	@Override
	public int readAll(byte[] buffer, int offset, int length) throws TTransportException {
		try {
			// Same as k: an error of type 4 becomes -1.
			return this.delegate.readAll(buffer, offset, length);
		} catch (TTransportException e) {
			if (e.getType() != 4) {
				throw e;
			} else {
				return -1;
			}
		}
	}

	@Override
	public final void consumeBuffer(int value) {
		this.delegate.consumeBuffer(value);
	}

	@Override
	public final byte[] getBuffer() {
		return this.delegate.getBuffer();
	}

	@Override
	public final int getBufferPosition() {
		return this.delegate.getBufferPosition();
	}

	@Override
	public final int getBytesRemainingInBuffer() {
		return this.delegate.getBytesRemainingInBuffer();
	}

	@Override
	public void open() throws TTransportException {
		this.delegate.open();
	}

	@Override
	public void write(byte[] buffer, int offset, int length) throws TTransportException {
		this.delegate.write(buffer, offset, length);
	}

	public DelegatingEndpoint(TTransport delegate) {
		this.delegate = delegate;
	}
}
