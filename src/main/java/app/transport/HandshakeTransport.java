/*
 * DelegatingEndpoint that adds a Device handshake to j(). The client side opens the delegate if
 * needed and sends a flag byte followed by its Device; the server side reads that flag and then
 * the Device. ClientTransport builds the server form around each accepted endpoint, and the
 * two-argument constructor builds the client form.
 */
package app.transport;

import app.device.service.Device;
import app.whisper.util.Log2;
import wn.e_2;
import wn.f_2;

public final class HandshakeTransport extends DelegatingEndpoint {
	/**
	 * Set only after a successful exchange, so each side runs it at most once. If an exchange
	 * fails, the flag stays false and the next j() tries again.
	 */
	public boolean serverReady;
	public boolean clientReady;
	public Device handler;
	public boolean server;

	// Exchanges the optional Device record once, reading it on the server side and writing it on the client side.
	@Override
	public final void j() throws f_2 {
		// Only the client opens the delegate, and only when the delegate's i() is false; the
		// server expects an endpoint that is already open.
		if (!this.delegate.i() && !this.server) {
			this.delegate.j();
		}

		if (this.server) {
			if (!this.serverReady) {
				try {
					un.b_2 protocol = new un.b_2(this.delegate);
					// A Device is built and read only when the protocol's c() returns true. A null
					// handler therefore means no Device was received.
					if (protocol.c()) {
						this.handler = new Device();
						this.handler.read(protocol);
					}

					this.serverReady = true;
				} catch (tn.g_2 e) {
					Log2.error("TBridgeTransport", "Open Server Error:", e);
					// The tn.g_2 is logged and rethrown as f_2 with the cause attached.
					throw new f_2("Bad read of Device", e);
				}
			}
		} else if (!this.clientReady) {
			try {
				un.b_2 protocol = new un.b_2(this.delegate);
				// Writes 1 when a handler is present and 0 otherwise, followed by the Device
				// itself when there is one.
				protocol.N((byte) (this.handler != null ? 1 : 0));
				Device handler = this.handler;
				if (handler != null) {
					handler.write(protocol);
				}

				this.clientReady = true;
			} catch (tn.g_2 e) {
				Log2.error("TBridgeTransport", "Open Client Error:", e);
				throw new f_2("Bad write of Device", e);
			}
		}

	}

	public HandshakeTransport(e_2 delegate, Device handler, boolean server) {
		super(delegate);
		this.handler = handler;
		this.server = server;
	}

	public HandshakeTransport(e_2 delegate, Device handler) {
		this(delegate, handler, false);
	}

	/**
	 * Server form with no Device; handler is filled in only when the client sends one.
	 */
	public HandshakeTransport(e_2 delegate) {
		this(delegate, (Device) null, true);
	}
}
