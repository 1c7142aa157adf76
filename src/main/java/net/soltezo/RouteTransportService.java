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
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * The "inet" channel: plain TCP to a route's ipv4 and unsecure port. This device listens on one
 * server socket for all its services; the address it binds to is the system property
 * "whisperlink.inet.host" (this machine's loopback when unset) and the port
 * "whisperlink.inet.port" (any free port when unset). Routes travel as inet URIs (RouteUtil).
 */
public class RouteTransportService implements TransportService {
    public static final String NAME = "inet";
    private static final String TAG = "RouteTransportService";

    public final Context context;
    public final RouteHandler handler;
    public TServerSocket serverSocket;
    public ChannelPriority priority;
    public boolean started;

    public RouteTransportService(Context context, RouteHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public synchronized TTransport openConnection(TransportConfig config) throws TTransportException {
        Route target = config.target;
        if (target == null || target.ipv4 == null || !target.setFlags[0]) {
            throw new TTransportException(TTransportException.NOT_OPEN, "No inet route to connect to");
        }
        return new TSocket(target.ipv4, target.unsecurePort, config.timeout);
    }

    @Override
    public TTransport createConnection(TransportConfig config) throws TTransportException {
        return openConnection(config);
    }

    @Override
    public synchronized TServerTransport getServerTransport() throws TTransportException {
        if (serverSocket == null) {
            try {
                ServerSocket socket = new ServerSocket();
                socket.setReuseAddress(true);
                socket.bind(new InetSocketAddress(InetAddress.getByName(System.getProperty("whisperlink.inet.host", "127.0.0.1")),
                        Integer.getInteger("whisperlink.inet.port", 0)));
                serverSocket = new TServerSocket(socket);
            } catch (IOException e) {
                throw new TTransportException(TTransportException.NOT_OPEN, e);
            }
        }
        return serverSocket;
    }

    @Override
    public TServerTransport getClientTransport() throws TTransportException {
        return getServerTransport();
    }

    /** This device's inet route: the bound address and port. */
    @Override
    public synchronized Route getSettings() throws TTransportException {
        ServerSocket socket = ((TServerSocket) getServerTransport()).getServerSocket();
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
    public String describeTransport(TTransport transport) throws TTransportException {
        if (!(transport instanceof TSocket)) {
            return null;
        }
        Socket socket = ((TSocket) transport).getSocket();
        Route route = new Route();
        route.ipv4 = socket.getInetAddress().getHostAddress();
        route.setUnsecurePort(socket.getPort());
        return getDescriptor(route);
    }

    @Override
    public String describeServer(TServerTransport serverTransport, boolean flag) throws TTransportException {
        return getDescriptor(getSettings());
    }

    /** The route a connection's metadata names; without metadata, the connection's far address. */
    @Override
    public Route createMetadata(String name, TTransport transport) {
        if (name != null) {
            return new RouteUtil(name, context).route;
        }
        if (transport instanceof TSocket) {
            Route route = new Route();
            route.ipv4 = ((TSocket) transport).getSocket().getInetAddress().getHostAddress();
            return route;
        }
        return null;
    }

    @Override
    public Route lookupMetadata(String name) throws TTransportException {
        Route route = new RouteUtil(name, context).route;
        if (route == null) {
            throw new TTransportException("Not an inet route: " + name);
        }
        return route;
    }

    @Override
    public void addListener(ServiceListener listener) {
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
        started = true;
    }

    @Override
    public synchronized void stop() {
        started = false;
        if (serverSocket != null) {
            serverSocket.close();
            serverSocket = null;
        }
    }

    @Override
    public ChannelPriority getPriority() {
        if (priority == null) {
            priority = new ChannelPriority();
        }
        return priority;
    }

    @Override
    public int compareTo(Channel other) {
        return getPriority().compareTo(other.getPriority());
    }
}
