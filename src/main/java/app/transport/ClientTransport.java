/*
 * DelegatingTransport for c_2 objects whose accepted endpoints must first go through the Device
 * handshake.
 */
package app.transport;

import wn.c_2;
import wn.e_2;
import wn.f_2;

public final class ClientTransport extends DelegatingTransport {
	@Override
	public final e_2 b() throws f_2 {
		// The one-argument HandshakeTransport constructor selects server mode, so j() reads the
		// optional Device record before the endpoint is returned.
		HandshakeTransport transport = new HandshakeTransport(this.delegate.a());
		transport.j();
		return transport;
	}

	public ClientTransport(c_2 delegate) {
		super(delegate);
	}
}
