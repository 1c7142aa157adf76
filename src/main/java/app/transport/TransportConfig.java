/*
 * Fixed target Route, timeout and retry count, copied at construction from a Builder. The
 * Builder's public fields must be set beforehand because there is no build method.
 */
package app.transport;

import app.device.service.Route;

final public class TransportConfig {
	public final Route target;
	public final int timeout;
	public final int retries;

	public TransportConfig(TransportConfig.Builder builder) {
		this.target = builder.target;
		this.timeout = builder.timeout;
		this.retries = builder.retries;
	}

	public static final class Builder {
		public Route target;
		public int timeout;
		public int retries;
	}
}
