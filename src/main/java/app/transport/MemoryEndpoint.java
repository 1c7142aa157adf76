/*
 * e_2 that carries only a name. i() always reports true, j() and a() do nothing, and k() and n()
 * always throw f_2, so no data passes through it. DefaultChannelFactory creates one for every
 * endpoint request.
 */
package app.transport;

import java.util.Hashtable;

import wn.e_2;
import wn.f_2;

final public class MemoryEndpoint extends e_2 {
	public static final Hashtable<String, Object> registry = new Hashtable<>();

	public String name;

	@Override
	public final boolean i() {
		return true;
	}

	@Override
	public final void j() throws f_2 {
	}

	@Override
	public final int k(byte[] buffer, int offset, int length) throws f_2 {

		throw new f_2("Should not be read!!");
	}

	@Override
	public final void n(byte[] buffer, int offset, int length) throws f_2 {
        throw new f_2("Should not be written to!!");
	}

	@Override
	public final void a() {
	}

	public MemoryEndpoint(String name) {
		this.name = name;
	}
}
