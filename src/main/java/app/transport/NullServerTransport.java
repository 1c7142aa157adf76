/*
 * c_2 whose b() always throws f_2, while c() and e() do nothing. DefaultChannelFactory shares one
 * instance, and TransportManager returns it without wrapping.
 */
package app.transport;

import wn.c_2;
import wn.e_2;
import wn.f_2;

public final class NullServerTransport extends c_2 {
	@Override
	public final e_2 b() throws f_2 {
		throw new f_2("Can't accept connections with this transport.");
	}

	@Override
	public final void c() {
	}

	@Override
	public final void e() throws f_2 {
	}
}
