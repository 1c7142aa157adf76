/*
 * Builds c_2 transports and e_2 endpoints for a ServiceDescription from channel factories held by
 * PlatformManager. createTransport picks a server or client transport based on the item's security
 * and may wrap a client transport in ClientTransport. Any remaining bare transport is either
 * wrapped in a WhisperLinkServerTransport or replaced by the Session's transport. createEndpoint
 * resolves a named channel, falls back to the best-ranked available channel, and returns the
 * endpoint with that channel's name. SingletonHolder keeps one shared instance.
 */
package app.transport;

import data.CapabilityFlags;
import app.device.service.DiscoveryFlag;
import app.device.service.ServiceDescription;
import app.whisper.util.Bits;
import app.whisper.util.Log2;
import app.whisper.util.Strings;
import app.whisper.util.WhisperLinkUtil;
import platform.core.PlatformManager;
import wn.c_2;
import wn.e_2;
import wn.f_2;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

final public class TransportManager {


	public TransportManager() {
	}

	public final c_2 createTransport(ServiceDescription item, ChannelFactory factory, int timeout) throws f_2 {
		c_2 transport;
		if (WhisperLinkUtil.useServerChannel(item.security)) {
			// Negative timeouts are clamped to 0 before they reach the factory; other values pass
			// unchanged.
			transport = factory.createServerTransport(item.sid, timeout < 0 ? 0 : timeout);
		} else {
			transport = factory.createClientTransport(item.sid, timeout < 0 ? 0 : timeout);
			// Only client transports are wrapped, and only when needsWrapping holds, so the
			// accepted endpoints get the Device handshake.
			if (needsWrapping(item)) {
				transport = new ClientTransport(transport);
			}
		}

		// ClientTransport, WhisperLinkServerTransport and NullServerTransport are returned as they
		// are. For example, the cache factory's shared NullServerTransport is never wrapped.
		if (!(transport instanceof DelegatingTransport) && !(transport instanceof NullServerTransport)) {
			if (WhisperLinkUtil.requiresSecureTransport(item.security)) {
				// Secure transport needs a Session component; without one this fails with f_2
				// instead of falling back.
				if (!PlatformManager.getInstance().hasComponent(Session.class)) {
					throw new f_2("Secure Transport not supported");
				}

				Session session = PlatformManager.getInstance().getComponent(Session.class);
				factory.getName();
				// The factory's transport is discarded, and the session's
				// WhisperLinkServerTransport is used instead.
				transport = session.getTransport();
			} else {
				// Uses the constructor with no CountSource, sets enabled and reliable to true, and
				// names the channel after the factory.
				transport = new WhisperLinkServerTransport(transport, factory.getName(), true, true);
			}
		}

		return transport;
	}

	public final EndpointResult createEndpoint(ServiceDescription item, String channel_id, int timeout, Set<String> channel_ids) throws f_2 {
		// A channel_id that Strings.isEmpty rejects falls back to the platform's cache name.
		String channelName = Strings.isEmpty(channel_id) ? PlatformManager.getInstance().getCacheName() : channel_id;
		ChannelFactory factory = PlatformManager.getInstance().getInternalChannel(item, channelName);
		if (factory == null) {
			// Fall back to the highest ranked available channel that is not excluded.
			TreeSet<ChannelFactory> candidates = new TreeSet<>();
			Iterator<ChannelFactory> iterator = PlatformManager.getInstance().internalChannels.values().iterator();

			while (iterator.hasNext()) {
				ChannelFactory candidate = iterator.next();
				// channel_ids lists names to skip and is read only on this fallback path; it must
				// be non-null here because contains is called on it.
				if (candidate != null && candidate.isAvailable() && !channel_ids.contains(candidate.getName())) {
					candidates.add(candidate);
				}
			}

			// The TreeSet orders candidates by each factory's compareTo, so the first element
			// ranks best. For DefaultChannelFactory that means the lowest priority value.
			// Candidates that compare equal are kept only once.
			Iterator<ChannelFactory> sorted = candidates.iterator();
			if (sorted.hasNext()) {
				factory = sorted.next();
			} else {
				factory = null;
			}
		}

		if (factory == null) {
			// The caller receives null rather than an exception when no channel is found.
			Log2.error("TTransportManager", "Unable to get internal transport, channel factory is null", null);
			return null;
		}

		// Server or client endpoint is chosen by the same security rule as createTransport, with
		// negative timeouts clamped to 0.
		e_2 endpoint = WhisperLinkUtil.useServerChannel(item.security)
				? factory.createServerEndpoint(item.sid, timeout < 0 ? 0 : timeout)
				: factory.createClientEndpoint(item.sid, timeout < 0 ? 0 : timeout);
		// token is always null on results from this method.
		return new EndpointResult(endpoint, factory.getName());
	}

	public final boolean needsWrapping(ServiceDescription item) {
		// Both conditions are required: FLAG_8 in flags and OPEN in accessLevel.
		return Bits.hasFlag(item.flags, DiscoveryFlag.FLAG_8) && Bits.hasFlag(item.accessLevel, CapabilityFlags.OPEN);
	}

	public final ChannelFactory getChannel(String channel_id) {
		// Looks up by name only, passing no ServiceDescription.
		return PlatformManager.getInstance().getInternalChannel(null, channel_id);
	}

	public static final class EndpointResult {
		public final e_2 endpoint;
		public final String channelName;
		public final String token;

		public EndpointResult(e_2 endpoint, String channelName, String token) {
			this.endpoint = endpoint;
			this.channelName = channelName;
			this.token = token;
		}

		public EndpointResult(e_2 endpoint, String channelName) {
			this(endpoint, channelName, (String) null);
		}
	}

	public static final class SingletonHolder {
		/**
		 * Created when SingletonHolder is first initialized, which the JVM does once per class
		 * loader and thread-safely.
		 */
		public static final TransportManager instance = new TransportManager();
	}
}
