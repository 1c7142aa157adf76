/*
 * e_2 that forwards its calls to another e_2 held in delegate. Subclasses such as
 * HandshakeTransport override j() and call through to the delegate. Only a, c and i tolerate a
 * null delegate; the other methods call it directly.
 */
package app.transport;

import wn.e_2;
import wn.f_2;

public class DelegatingEndpoint extends e_2 {
	public e_2 delegate;

	@Override
	public void a() {
		// With no delegate, a() does nothing. Otherwise the delegate's c() is tried first and any
		// exception from it is dropped, so the delegate's a() is still reached.
		if (this.delegate == null) ;
		else {
			try {
				this.delegate.c();
			} catch (Exception e) {
			}
			this.delegate.a();
		}
	}

	@Override
	public void c() throws f_2 {
		if (this.delegate == null) {
			;
		} else {
			this.delegate.c();
		}
	}

	@Override
	public boolean i() {
		// Reports false when there is no delegate.
		return this.delegate == null ? false : this.delegate.i();
	}

	// An error of type 4 is reported as end of stream.
	@Override
	public int k(byte[] buffer, int offset, int length) throws f_2 {
		try {
			return this.delegate.k(buffer, offset, length);
		} catch (f_2 e) {
			if (e.a != 4) {
				throw e;
			} else {
				return -1;
			}
		}
	}

	@Override
	public int l(byte[] buffer, int length) throws f_2 {
		// Same rule as k: only an f_2 whose a equals 4 turns into -1, and every other value is
		// rethrown.
		try {
			return this.delegate.l(buffer, length);
		} catch (f_2 e) {
			if (e.a != 4) {
				throw e;
			} else {
				return -1;
			}
		}
	}

	@Override
	public final void b(int value) {
		// This and the forwarders below have no null check, so they throw NullPointerException
		// when delegate is null.
		this.delegate.b(value);
	}

	@Override
	public final byte[] d() {
		return this.delegate.d();
	}

	@Override
	public final int e() {
		return this.delegate.e();
	}

	@Override
	public final int f() {
		return this.delegate.f();
	}

	@Override
	public void j() throws f_2 {
		this.delegate.j();
	}

	@Override
	public void n(byte[] buffer, int offset, int length) throws f_2 {
		this.delegate.n(buffer, offset, length);
	}

	public DelegatingEndpoint(e_2 delegate) {
		this.delegate = delegate;
	}
}
