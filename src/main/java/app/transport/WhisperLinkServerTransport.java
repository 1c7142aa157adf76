/*
 * DelegatingTransport whose b() wraps each result of the delegate's a() in a WhisperLinkTransport,
 * using the channel, count source and reliable flag, and opens it before returning it. If opening
 * fails, the new transport's a() is called and the error is rethrown. Any other exception triggers
 * an attempt at the delegate's c() and is rethrown wrapped in f_2.
 */
package app.transport;

import app.error.HttpException;
import app.whisper.util.Log2;
import wn.c_2;
import wn.e_2;
import wn.f_2;

public final class WhisperLinkServerTransport extends DelegatingTransport {
	/**
	 * Set only by the constructor that takes enabled; the other constructors leave it false.
	 */
	public boolean enabled;
	public CountSource countSource;
	public String channel;
	public boolean reliable;

	@Override
	public final e_2 b() throws f_2 {
		Log2.debug("TWhisperLinkServerTransport", "WL Transport AcceptImpl chan=" + this.channel, null);

		try {
			WhisperLinkTransport transport = new WhisperLinkTransport(delegate.a(), this.countSource, this.channel, this.reliable);
			try {
				transport.open();
				return transport;
			} catch (HttpException e) {
				Log2.error("TWhisperLinkServerTransport", "Fail to open TWhisperLinkTransport during TWhisperLinkServerTransport accept", e);
				transport.a();
				// Rebuilt with the same code, e.a, so the HTTP status survives; the outer catch
				// then rethrows it unchanged.
				throw new HttpException(e.a, e);
			} catch (f_2 e) {
				Log2.error("TWhisperLinkServerTransport", "Fail to open TWhisperLinkTransport during TWhisperLinkServerTransport accept", e);
				transport.a();
				throw new f_2(e);
			}
		} catch (HttpException e) {
			// HttpException is caught before f_2 because it extends f_2, and Java rejects a
			// subclass catch placed after its superclass. Both are rethrown as they are, so the
			// generic catch below never rewraps them.
			throw e;
		} catch (f_2 e) {
			throw e;
		} catch (Exception e) {
			// Reached by unchecked exceptions, for example from delegate.a() or the
			// WhisperLinkTransport constructor. The delegate's c() is tried next, and its own
			// failure is ignored.
			Log2.debug("TWhisperLinkServerTransport", "Problem accepting connection", e);
			try {
				delegate.c();
			} catch (Exception ignored) {
			}

			throw new f_2(e);

		}
	}

	public WhisperLinkServerTransport(c_2 delegate, CountSource countSource, String channel, boolean reliable) {
		super(delegate);
		this.countSource = countSource;
		this.channel = channel;
		this.reliable = reliable;
	}

	public WhisperLinkServerTransport(c_2 delegate, String channel, boolean enabled, boolean reliable) {
		this(delegate, (CountSource) null, channel, reliable);
		this.enabled = enabled;
	}

	public WhisperLinkServerTransport(c_2 delegate, String channel) {
		// No CountSource, reliable false, and enabled left false.
		this(delegate, (CountSource) null, channel, false);
	}
}
