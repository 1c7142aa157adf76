/*
 * Connects clients to services inside one process through pipes. createServerTransport records a
 * MemoryServerTransport under its sid in listeners. Opening a MemoryClientEndpoint with j looks
 * that listener up, builds two pipes crossed over each other, keeps one end and queues the other.
 * The listener's b override hands that other end out. Once c marks a listener closed and drops it
 * from listeners, later opens for that sid fail until a listener is created for the sid again.
 */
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
import org.apache.thrift.transport.TTransportException;
import wn.c_2;
import wn.e_2;
import wn.f_2;

/**
 * The in-process channel "memory": a service listens under its sid, and each client endpoint for
 * that sid is one end of a new pipe pair whose other end the service's server transport accepts.
 */
public final class MemoryChannelFactory implements ChannelFactory {
    public static final String NAME = "memory";
    /**
     * Each pipe buffers 64 KiB, so a writer blocks once its reader is that far behind.
     */
    private static final int PIPE_SIZE = 64 * 1024;

    /**
     * Keyed by sid. A second createServerTransport for the same sid replaces the earlier entry,
     * and client endpoints then reach the newer listener.
     */
    public final Map<String, MemoryServerTransport> listeners = new ConcurrentHashMap<String, MemoryServerTransport>();
    public ChannelPriority priority;

    /**
     * In-process connections carry no WhisperLink handshake, so the listener comes as a
     * DelegatingTransport, which TransportManager hands on without wrapping.
     */
    @Override
    public c_2 createServerTransport(String sid, int timeout) {
        MemoryServerTransport server = new MemoryServerTransport(sid);
        listeners.put(sid, server);
        return new DelegatingTransport(server);
    }

    @Override
    public c_2 createClientTransport(String sid, int timeout) {
        return createServerTransport(sid, timeout);
    }

    @Override
    public e_2 createServerEndpoint(String sid, int timeout) {
        return createClientEndpoint(sid, timeout);
    }

    @Override
    public e_2 createClientEndpoint(final String sid, int timeout) {
        return new MemoryClientEndpoint(sid);
    }

    /** One end of a pipe pair, a libthrift TIOStreamTransport on its streams. */
    static class PipeEnd extends e_2 {
        TIOStreamTransport streams;

        PipeEnd(TIOStreamTransport streams) {
            this.streams = streams;
        }

        @Override
        public boolean i() {
            // A MemoryClientEndpoint has null streams until j runs, so it reports false before
            // then.
            return streams != null && streams.isOpen();
        }

        /**
         * A server end is built already connected, so it has nothing to open.
         */
        @Override
        public void j() {
        }

        @Override
        public int k(byte[] buf, int off, int len) {
            try {
                // Read, write and flush failures of the libthrift transport are rethrown through
                // tn.g_2.from, not passed on as TTransportException.
                return streams.read(buf, off, len);
            } catch (TTransportException e) {
                throw tn.g_2.from(e);
            }
        }

        @Override
        public void n(byte[] buf, int off, int len) {
            try {
                streams.write(buf, off, len);
            } catch (TTransportException e) {
                throw tn.g_2.from(e);
            }
        }

        @Override
        public void c() {
            try {
                streams.flush();
            } catch (TTransportException e) {
                throw tn.g_2.from(e);
            }
        }

        @Override
        public void a() {
            if (streams != null) {
                streams.close();
            }
        }
    }

    /** A client end that connects to the service's listener when opened. */
    final class MemoryClientEndpoint extends PipeEnd {
        final String sid;

        MemoryClientEndpoint(String sid) {
            super(null);
            this.sid = sid;
        }

        @Override
        public void j() {
            MemoryServerTransport server = listeners.get(sid);
            // With no listener for the sid, or one that c has closed, the open fails with NOT_OPEN
            // and the sid in the message.
            if (server == null || server.closed) {
                throw new f_2(TTransportException.NOT_OPEN, "No service listening on memory channel: " + sid);
            }
            try {
                // Data crosses the pipes like this: bytes written to clientOut arrive in serverIn,
                // and bytes written to serverOut arrive in clientIn. Each direction gets its own
                // pipe.
                PipedInputStream clientIn = new PipedInputStream(PIPE_SIZE);
                PipedOutputStream serverOut = new PipedOutputStream(clientIn);
                PipedInputStream serverIn = new PipedInputStream(PIPE_SIZE);
                PipedOutputStream clientOut = new PipedOutputStream(serverIn);
                streams = new TIOStreamTransport(clientIn, clientOut);
                // pending is an unbounded LinkedBlockingQueue, so this put does not wait for the
                // listener to take the end.
                server.pending.put(new PipeEnd(new TIOStreamTransport(serverIn, serverOut)));
            } catch (IOException e) {
                throw new f_2(TTransportException.NOT_OPEN, e);
            } catch (InterruptedException e) {
                // The interrupt flag is set again before the failure is thrown, so the caller's
                // thread still sees the interruption.
                Thread.currentThread().interrupt();
                throw new f_2(TTransportException.NOT_OPEN, e);
            }
        }
    }

    /** The listening side of one service: hands out the server end of each new pipe pair. */
    public final class MemoryServerTransport extends c_2 {
        final String sid;
        final LinkedBlockingQueue<e_2> pending = new LinkedBlockingQueue<e_2>();
        /**
         * Volatile, because c can run on another thread than the one polling in b.
         */
        volatile boolean closed;

        MemoryServerTransport(String sid) {
            this.sid = sid;
        }

        @Override
        public void e() {
            closed = false;
        }

        @Override
        public e_2 b() {
            try {
                while (!closed) {
                    // Polling in 200 ms steps means a c call from another thread ends this loop
                    // within about 200 ms, even when no client ever arrives.
                    e_2 next = pending.poll(200, TimeUnit.MILLISECONDS);
                    if (next != null) {
                        return next;
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Reached once the listener is closed or the thread is interrupted. Ends still queued
            // in pending are not handed out.
            throw new f_2(TTransportException.END_OF_FILE, "Memory channel closed: " + sid);
        }

        @Override
        public void c() {
            closed = true;
            // The two-argument remove drops the entry only while it still maps to this listener,
            // so a newer listener under the same sid stays reachable.
            listeners.remove(sid, this);
        }

        @Override
        public void d() {
            c();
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
        // Created on first use with priority 1. compareTo orders channels by these priorities.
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
        // Iterating a ConcurrentHashMap stays valid even if closing a listener removes its entry
        // during the loop.
        for (MemoryServerTransport server : listeners.values()) {
            server.close();
        }
    }
}
