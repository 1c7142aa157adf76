package memory;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.transport.Channel;
import app.transport.ChannelFactory;
import app.transport.ChannelPriority;
import app.transport.DelegatingTransport;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * The in-process channel "memory": a service listens under its sid, and each client endpoint for
 * that sid is one end of a new pipe pair whose other end the service's server transport accepts.
 */
public final class MemoryChannelFactory implements ChannelFactory {
    public static final String NAME = "memory";
    private static final int PIPE_SIZE = 64 * 1024;

    public final Map<String, MemoryServerTransport> listeners = new ConcurrentHashMap<String, MemoryServerTransport>();
    public ChannelPriority priority;

    /**
     * In-process connections carry no WhisperLink handshake, so the listener comes as a
     * DelegatingTransport, which TransportManager hands on without wrapping.
     */
    @Override
    public TServerTransport createServerTransport(String sid, int timeout) throws TTransportException {
        MemoryServerTransport server = new MemoryServerTransport(sid);
        listeners.put(sid, server);
        return new DelegatingTransport(server);
    }

    @Override
    public TServerTransport createClientTransport(String sid, int timeout) throws TTransportException {
        return createServerTransport(sid, timeout);
    }

    @Override
    public TTransport createServerEndpoint(String sid, int timeout) throws TTransportException {
        return createClientEndpoint(sid, timeout);
    }

    @Override
    public TTransport createClientEndpoint(final String sid, int timeout) throws TTransportException {
        return new MemoryClientEndpoint(sid);
    }

    /** A client end that connects to the service's listener when opened. */
    final class MemoryClientEndpoint extends TIOStreamTransport {
        final String sid;
        boolean open;

        MemoryClientEndpoint(String sid) {
            this.sid = sid;
        }

        @Override
        public boolean isOpen() {
            return open;
        }

        @Override
        public void open() throws TTransportException {
            MemoryServerTransport server = listeners.get(sid);
            if (server == null || server.closed) {
                throw new TTransportException(TTransportException.NOT_OPEN, "No service listening on memory channel: " + sid);
            }
            try {
                PipedInputStream clientIn = new PipedInputStream(PIPE_SIZE);
                PipedOutputStream serverOut = new PipedOutputStream(clientIn);
                PipedInputStream serverIn = new PipedInputStream(PIPE_SIZE);
                PipedOutputStream clientOut = new PipedOutputStream(serverIn);
                inputStream_ = clientIn;
                outputStream_ = clientOut;
                server.pending.put(new TIOStreamTransport(serverIn, serverOut));
                open = true;
            } catch (IOException e) {
                throw new TTransportException(TTransportException.NOT_OPEN, e);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new TTransportException(TTransportException.NOT_OPEN, e);
            }
        }

        @Override
        public void close() {
            open = false;
            super.close();
        }
    }

    /** The listening side of one service: hands out the server end of each new pipe pair. */
    public final class MemoryServerTransport extends TServerTransport {
        final String sid;
        final LinkedBlockingQueue<TTransport> pending = new LinkedBlockingQueue<TTransport>();
        volatile boolean closed;

        MemoryServerTransport(String sid) {
            this.sid = sid;
        }

        @Override
        public void listen() {
            closed = false;
        }

        @Override
        protected TTransport acceptImpl() throws TTransportException {
            try {
                while (!closed) {
                    TTransport next = pending.poll(200, TimeUnit.MILLISECONDS);
                    if (next != null) {
                        return next;
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            throw new TTransportException(TTransportException.END_OF_FILE, "Memory channel closed: " + sid);
        }

        @Override
        public void close() {
            closed = true;
            listeners.remove(sid, this);
        }

        @Override
        public void interrupt() {
            close();
        }
    }

    @Override
    public int compareTo(Channel other) {
        return getPriority().compareTo(other.getPriority());
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public ChannelPriority getPriority() {
        if (priority == null) {
            priority = new ChannelPriority();
            priority.setPriority(1);
        }
        return priority;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        for (MemoryServerTransport server : listeners.values()) {
            server.close();
        }
    }
}
