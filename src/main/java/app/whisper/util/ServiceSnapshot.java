/*
 * Keeps at most one connection and one client per instance, made lazily by call and dropped by
 * close. open, connect, getClient and getService all reach call with no channel, a zero timeout
 * and no protocol. call takes the local path when there is no device or the device is the local
 * one, and otherwise tries the remote channels. It then wraps the opened connection with
 * createProtocol, storing the connection in transport and the factory.a result in client.
 */
package app.whisper.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.device.service.Device;
import app.device.service.Route;
import app.device.service.ServiceDescription;
import app.transport.TransportConfig;
import app.transport.TransportManager;
import app.transport.TransportService;
import app.transport.WhisperLinkTransport;
import platform.core.PlatformManager;
import protocol.Protocol;
import wn.e_2;
import wn.f_2;

/**
 * One connection to a service and the client bound to it. A service of the local device (or one
 * opened without a device) is reached over the platform's internal channel; a remote one over an
 * external channel named by one of the device's routes, wrapped in a client WhisperLinkTransport.
 * The connection opens on first use and stays open until close().
 *
 * @param <I> the service interface the client implements
 * @param <C> the client class
 */
public class ServiceSnapshot<I, C extends tn.j_2> {
    public final Device device;
    public final ServiceDescription description;
    public final tn.k_2 factory;
    /**
     * Channel names tried for a remote device in place of all keys of device.routes. Only the
     * list-taking constructor sets it.
     */
    public final List<String> routeTypes;
    public final boolean verify;
    /**
     * close clears transport and client together. A null client is what makes the next call open
     * again.
     */
    public e_2 transport;
    public C client;

    public ServiceSnapshot(ServiceDescription description, tn.k_2 factory) {
        this(null, description, factory, true);
    }

    public ServiceSnapshot(Device device, ServiceDescription description, tn.k_2 factory) {
        this(device, description, factory, true);
    }

    public ServiceSnapshot(Device device, ServiceDescription description, tn.k_2 factory, boolean verify) {
        this(device, description, factory, verify, null);
    }

    public ServiceSnapshot(Device device, ServiceDescription description, tn.k_2 factory, List<String> routeTypes) {
        this(device, description, factory, true, routeTypes);
    }

    private ServiceSnapshot(Device device, ServiceDescription description, tn.k_2 factory, boolean verify, List<String> routeTypes) {
        this.device = device;
        this.description = description;
        this.factory = factory;
        this.verify = verify;
        this.routeTypes = routeTypes;
    }

    public synchronized void open() {
        call(null, 0, null);
    }

    /**
     * Opens the connection over the named channel (null: the first that fits) with the given
     * timeout and protocol (null: binary).
     */
    @SuppressWarnings("unchecked")
    public synchronized I call(String channel, int timeout, String protocol) {
        // Later calls return the existing client and ignore their channel, timeout and protocol
        // arguments.
        if (client == null) {
            e_2 opened = device == null || WhisperLinkUtil.isLocalDevice(device)
                    ? openLocal(channel, timeout)
                    : openRemote(channel, timeout, protocol);
            Protocol tp = WhisperLinkUtil.createProtocol(protocol == null ? "bp" : protocol, opened);
            // If the protocol name is not supported, the newly opened connection is closed before
            // throwing, and transport and client stay null.
            if (tp == null) {
                opened.close();
                throw new f_2("Unsupported protocol: " + protocol);
            }
            transport = opened;
            client = (C) factory.a((un.i_2) tp);
        }
        return service();
    }

    private e_2 openLocal(String channel, int timeout) {
        TransportManager.EndpointResult result = TransportManager.SingletonHolder.instance
                .createEndpoint(description, channel, timeout, new HashSet<String>());
        if (result == null || result.endpoint == null) {
            throw new f_2("No internal channel for service " + description.sid);
        }
        // The endpoint is opened here, so both paths hand call an open connection.
        result.endpoint.open();
        return result.endpoint;
    }

    private e_2 openRemote(String channel, int timeout, String protocol) {
        List<String> candidates = new ArrayList<String>();
        // Candidates are the given channel alone, else routeTypes, else every route name. With
        // none of these the list is empty, and the no-route error is thrown.
        if (channel != null) {
            candidates.add(channel);
        } else if (routeTypes != null) {
            candidates.addAll(routeTypes);
        } else if (device.routes != null) {
            candidates.addAll(device.routes.keySet());
        }
        tn.g_2 last = null;
        for (String name : candidates) {
            Route route = device.routes == null ? null : device.routes.get(name);
            TransportService external = PlatformManager.getInstance().getExternalChannel(name);
            // A name is skipped when the device has no route under it or the platform has no
            // external channel by that name.
            if (route == null || external == null) {
                continue;
            }
            TransportConfig.Builder builder = new TransportConfig.Builder();
            builder.target = route;
            builder.timeout = timeout;
            e_2 base = external.openConnection(new TransportConfig(builder));
            if (base == null) {
                continue;
            }
            Device local = WhisperLinkUtil.getLocalDevice();
            WhisperLinkTransport link = new WhisperLinkTransport(base, null, description, local, device, name,
                    protocol, null, 0, null, local == null ? null : local.accountHint, null);
            try {
                link.open();
                return link;
            } catch (tn.g_2 e) {
                Log2.warn("ServiceSnapshot", "Cannot open " + description.sid + " over " + name, e);
                last = e;
            }
        }
        // If every candidate was skipped before any open failed, the no-route error naming the
        // device is thrown instead.
        throw last != null ? last : new f_2("No route to " + WhisperLinkUtil.describeDevice(device));
    }

    @SuppressWarnings("unchecked")
    private I service() {
        return (I) client;
    }

    public I connect() {
        return call(null, 0, null);
    }

    public I getClient() {
        return connect();
    }

    public I getService() {
        return connect();
    }

    public synchronized void close() {
        // A second close finds transport null and only clears the fields again.
        if (transport != null) {
            transport.close();
        }
        transport = null;
        client = null;
    }
}
