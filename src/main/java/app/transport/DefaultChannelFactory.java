/*
 * ChannelFactory named "cache" that is always available and has priority 1. Both transport methods
 * hand out one static NullServerTransport, and both endpoint methods create a new MemoryEndpoint
 * for the given sid. start and stop do nothing.
 */
package app.transport;

import wn.c_2;
import wn.e_2;
import wn.f_2;

final public class DefaultChannelFactory implements ChannelFactory {
	/**
	 * Static, so one instance is shared by every DefaultChannelFactory and is created by whichever
	 * transport request comes first.
	 */
	public static NullServerTransport sharedTransport;
	public ChannelPriority priority;

	@Override
	public final int compareTo(Channel other) {
		// Compares by ChannelPriority, so this factory at 1 sorts ahead of a channel with the
		// default of 10.
		return this.getPriority().compareTo(other.getPriority());
	}

	@Override
	public final c_2 createServerTransport(String sid, int timeout) throws f_2 {
		if (sharedTransport == null) {
			sharedTransport = new NullServerTransport();
		}

		return sharedTransport;
	}

	@Override
	public final c_2 createClientTransport(String sid, int timeout) throws f_2 {
		if (sharedTransport == null) {
			sharedTransport = new NullServerTransport();
		}

		return sharedTransport;
	}

	@Override
	public final e_2 createServerEndpoint(String appPackage, int timeout) throws f_2 {
		// Server endpoints are built exactly like client endpoints.
		return this.createClientEndpoint(appPackage, timeout);
	}

	@Override
	public final e_2 createClientEndpoint(String sid, int timeout) throws f_2 {
		return new MemoryEndpoint(sid);
	}

	@Override
	public final String getName() {
		return "cache";
	}

	@Override
	public final ChannelPriority getPriority() {
		// Created on first use with priority 1 and reused after that.
		if (this.priority == null) {
			this.priority = new ChannelPriority();
			this.priority.setPriority(1);
		}

		return this.priority;
	}

	@Override
	public final boolean isAvailable() {
		return true;
	}

	@Override
	public final void start() {
	}

	@Override
	public final void stop() {
	}
}
