package app.transport;

import app.error.HttpException;
import app.whisper.util.Log2;
import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public final class WhisperLinkServerTransport extends DelegatingTransport {
	public boolean enabled;
	public CountSource countSource;
	public String channel;
	public boolean reliable;

	@Override
	public final TTransport acceptImpl() throws TTransportException {
		Log2.debug("TWhisperLinkServerTransport", "WL Transport AcceptImpl chan=" + this.channel, null);

		try {
			// Each accepted endpoint is wrapped and opened before it is returned.
			WhisperLinkTransport transport = new WhisperLinkTransport(delegate.accept(), this.countSource, this.channel, this.reliable);
			try {
				transport.open();
				return transport;
			} catch (HttpException e) {
				Log2.error("TWhisperLinkServerTransport", "Fail to open TWhisperLinkTransport during TWhisperLinkServerTransport accept", e);
				// On an open failure the wrapper's a() runs before the error is rethrown.
				transport.close();
				// The code is carried over, so callers still see the same HttpException code.
				throw new HttpException(e.getType(), e);
			} catch (TTransportException e) {
				Log2.error("TWhisperLinkServerTransport", "Fail to open TWhisperLinkTransport during TWhisperLinkServerTransport accept", e);
				transport.close();
				throw new TTransportException(e);
			}
		} catch (HttpException e) {
			// f_2 errors pass through unchanged; only other exceptions also lead to delegate.c().
			throw e;
		} catch (TTransportException e) {
			throw e;
		} catch (Exception e) {
			Log2.debug("TWhisperLinkServerTransport", "Problem accepting connection", e);
			try {
				delegate.close();
			} catch (Exception ignored) {
			}

			throw new TTransportException(e);

		}
	}

	public WhisperLinkServerTransport(TServerTransport delegate, CountSource countSource, String channel, boolean reliable) {
		super(delegate);
		this.countSource = countSource;
		this.channel = channel;
		this.reliable = reliable;
	}

	public WhisperLinkServerTransport(TServerTransport delegate, String channel, boolean enabled, boolean reliable) {
		this(delegate, (CountSource) null, channel, reliable);
		this.enabled = enabled;
	}

	/**
	 * Defaults to no count source and not reliable.
	 */
	public WhisperLinkServerTransport(TServerTransport delegate, String channel) {
		this(delegate, (CountSource) null, channel, false);
	}
}
