/*
 * Provides the plain TCP channel. getServerTransport binds a single ServerSocket once, wraps it in
 * SocketServer, and keeps it until stop closes it. Every accepted socket, like every outgoing
 * connection from openConnection, is a link.ServerTransport. getSettings, describeServer and
 * describeTransport turn addresses and ports into Routes, and RouteUtil turns Routes into URI
 * strings and back.
 */
package net.soltezo;

import android.content.Context;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import app.device.service.Route;
import app.transport.Channel;
import app.transport.ChannelPriority;
import app.transport.TransportConfig;
import app.transport.TransportService;
import app.whisper.util.Log2;
import app.whisper.util.ServiceListener;
import handler.RouteHandler;
import link.ServerTransport;
import org.apache.thrift.transport.TTransportException;
import wn.c_2;
import wn.e_2;
import wn.f_2;

/**
 * The "inet" channel: plain TCP to a route's ipv4 and unsecure port. This device listens on one
 * server socket for all its services; the address it binds to is the system property
 * "whisperlink.inet.host" (this machine's loopback when unset) and the port
 * "whisperlink.inet.port" (any free port when unset). Routes travel as inet URIs (RouteUtil).
 */
public class RouteTransportService implements TransportService {
    public static final String NAME = "inet";
    private static final String TAG = "RouteTransportService";

    /**
     * Used only to build RouteUtil conversions.
     */
    public final Context context;
    public final RouteHandler handler;
    public SocketServer serverSocket;
    public ChannelPriority priority;
    public boolean started;

    public RouteTransportService(Context context, RouteHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    /** Accepts the connections of one server socket, each as a link.ServerTransport. */
    public static final class SocketServer extends c_2 {
        public final ServerSocket socket;

        SocketServer(ServerSocket socket) {
            this.socket = socket;
        }

        @Override
        public e_2 b() {
            try {
                // Closing the socket makes a waiting accept throw. That IOException, like any
                // other here, is rethrown as f_2 carrying END_OF_FILE.
                return new ServerTransport(socket.accept());
            } catch (IOException e) {
                throw new f_2(TTransportException.END_OF_FILE, e);
            }
        }

        @Override
        public void c() {
            try {
                socket.close();
            } catch (IOException e) {
                // A failed close is only logged.
                Log2.warn(TAG, "Closing the server socket", e);
            }
        }

        /**
         * Nothing to do, because the socket is already bound in getServerTransport.
         */
        @Override
        public void e() {
        }
    }

    @Override
    public synchronized e_2 openConnection(TransportConfig config) {
        Route target = config.target;
        // A route without an ipv4 or with setFlags[0] false is refused before any socket is tried.
        if (target == null || target.ipv4 == null || !target.setFlags[0]) {
            throw new f_2(TTransportException.NOT_OPEN, "No inet route to connect to");
        }
        // The same ServerTransport class that wraps accepted sockets here is built from the
        // route's ipv4, unsecurePort and the config's timeout.
        return new ServerTransport(target.ipv4, target.unsecurePort, config.timeout);
    }

    @Override
    public e_2 createConnection(TransportConfig config) {
        return openConnection(config);
    }

    @Override
    public synchronized c_2 getServerTransport() {
        // Created on first use. Every later call returns the same listener until stop clears it.
        if (serverSocket == null) {
            try {
                ServerSocket socket = new ServerSocket();
                // Must be set before bind. It lets a fixed port from the property be bound again
                // while an old connection on it is still in TIME_WAIT.
                socket.setReuseAddress(true);
                socket.bind(new InetSocketAddress(InetAddress.getByName(System.getProperty("whisperlink.inet.host", "127.0.0.1")),
                        Integer.getInteger("whisperlink.inet.port", 0)));
                serverSocket = new SocketServer(socket);
            } catch (IOException e) {
                // serverSocket stays null after a failed bind, so the next call tries to bind
                // again.
                throw new f_2(TTransportException.NOT_OPEN, e);
            }
        }
        return serverSocket;
    }

    @Override
    public c_2 getClientTransport() {
        // Clients and services share the one listener.
        return getServerTransport();
    }

    /** This device's inet route: the bound address and port. */
    @Override
    public synchronized Route getSettings() {
        // This may create and bind the listener. The cast holds because getServerTransport only
        // ever returns a SocketServer.
        ServerSocket socket = ((SocketServer) getServerTransport()).socket;
        Route route = new Route();
        route.ipv4 = socket.getInetAddress().getHostAddress();
        route.setUnsecurePort(socket.getLocalPort());
        return route;
    }

    @Override
    public String getDescriptor(Route route) {
        return new RouteUtil(route, context).uri;
    }

    /** The route of the connection's far end, as an inet URI. */
    @Override
    public String describeTransport(e_2 transport) {
        // Transports of other channels are not described.
        if (!(transport instanceof ServerTransport)) {
            return null;
        }
        Socket socket = ((ServerTransport) transport).socket;
        Route route = new Route();
        route.ipv4 = socket.getInetAddress().getHostAddress();
        // getPort is the far end's port, unlike getLocalPort in getSettings.
        route.setUnsecurePort(socket.getPort());
        return getDescriptor(route);
    }

    @Override
    public String describeServer(c_2 serverTransport, boolean flag) {
        // Both arguments are ignored: the result always describes this device's own listener.
        return getDescriptor(getSettings());
    }

    /** The route a connection's metadata names; without metadata, the connection's far address. */
    @Override
    public Route createMetadata(String name, e_2 transport) {
        if (name != null) {
            // A given name wins over the transport.
            return new RouteUtil(name, context).route;
        }
        if (transport instanceof ServerTransport) {
            Route route = new Route();
            route.ipv4 = ((ServerTransport) transport).socket.getInetAddress().getHostAddress();
            // Only the address is filled in. The far end's port is left unset.
            return route;
        }
        return null;
    }

    @Override
    public Route lookupMetadata(String name) {
        Route route = new RouteUtil(name, context).route;
        if (route == null) {
            // A name RouteUtil cannot read gives a failure, not a null.
            throw new f_2("Not an inet route: " + name);
        }
        return route;
    }

    @Override
    public void addListener(ServiceListener listener) {
        // The listener is only logged and not kept, so it never hears of network changes.
        Log2.debug(TAG, "Network change: " + listener, null);
    }

    @Override
    public boolean isSecure() {
        return false;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public synchronized void start() {
        // Only a flag. The socket is bound lazily by getServerTransport.
        started = true;
    }

    @Override
    public synchronized void stop() {
        started = false;
        if (serverSocket != null) {
            // Closing makes a thread blocked in b throw. Clearing the field lets the next
            // getServerTransport bind anew.
            serverSocket.close();
            serverSocket = null;
        }
    }

    @Override
    public ChannelPriority getPriority() {
        if (priority == null) {
            // A ChannelPriority with no priority set, unlike the memory channel's 1.
            priority = new ChannelPriority();
        }
        return priority;
    }

    @Override
    public int compareTo(Channel other) {
        return getPriority().compareTo(other.getPriority());
    }
}
