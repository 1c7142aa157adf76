package app.transport;

import app.device.service.Device;
import app.whisper.util.Log2;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public final class HandshakeTransport extends DelegatingEndpoint {
	public boolean serverReady;
	public boolean clientReady;
	public Device handler;
	public boolean server;

	// Exchanges the optional Device record once, reading it on the server side and writing it on the client side.
	@Override
	public final void open() throws TTransportException {
		// Only the client side opens the delegate, and only while i() returns false.
		if (!this.delegate.isOpen() && !this.server) {
			this.delegate.open();
		}

		if (this.server) {
			if (!this.serverReady) {
				try {
					TBinaryProtocol protocol = new TBinaryProtocol(this.delegate);
					if (protocol.readBool()) {
						this.handler = new Device();
						this.handler.read(protocol);
					}

					// Set only after success, so a failed read is tried again on the next j().
					this.serverReady = true;
				} catch (TException e) {
					Log2.error("TBridgeTransport", "Open Server Error:", e);
					throw new TTransportException("Bad read of Device", e);
				}
			}
		} else if (!this.clientReady) {
			try {
				TBinaryProtocol protocol = new TBinaryProtocol(this.delegate);
				// Writes 1 if a Device follows and 0 if not, then the record itself.
				protocol.writeByte((byte) (this.handler != null ? 1 : 0));
				Device handler = this.handler;
				if (handler != null) {
					handler.write(protocol);
				}

				this.clientReady = true;
			} catch (TException e) {
				Log2.error("TBridgeTransport", "Open Client Error:", e);
				throw new TTransportException("Bad write of Device", e);
			}
		}

	}

	public HandshakeTransport(TTransport delegate, Device handler, boolean server) {
		super(delegate);
		this.handler = handler;
		this.server = server;
	}

	public HandshakeTransport(TTransport delegate, Device handler) {
		this(delegate, handler, false);
	}

	public HandshakeTransport(TTransport delegate) {
		this(delegate, (Device) null, true);
	}
}
