/*
 * Base c_2 that forwards c, d and e to a wrapped c_2. b() returns the delegate's a() unchanged,
 * and subclasses override b() to wrap that result.
 */
package app.transport;

import wn.c_2;
import wn.e_2;
import wn.f_2;

public class DelegatingTransport extends c_2 {
	public c_2 delegate;

	@Override
	public e_2 b() throws f_2 {
		return this.delegate.a();
	}

	@Override
	public final void c() {
		this.delegate.c();
	}

	@Override
	public final void d() {
		this.delegate.d();
	}

	@Override
	public final void e() throws f_2 {
		this.delegate.e();
	}

	public DelegatingTransport(c_2 delegate) {
		this.delegate = delegate;
	}
}
