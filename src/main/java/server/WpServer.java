/*
 * start walks the processors. It skips those without a description or processor, registers
 * BaseCallback modules, records sid to processor in the static handlers map, and serves each
 * processor on the transport TransportManager creates for each internal channel. Each external
 * channel's server transport is then served once per process, wrapped in a
 * WhisperLinkServerTransport, with the processor picked per connection from handlers. serve runs
 * one accept loop per transport on a cached pool, and each connection gets its own handle task.
 * stop clears running, drops its sids, closes its own internal transports, releases its shared
 * listeners and interrupts the pool.
 */
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import app.device.service.DeviceCallback;
import app.device.service.DeviceService2;
import app.device.service.DiscoveryClient;
import app.device.service.ServiceDescription;
import app.transport.ChannelFactory;
import app.transport.NullServerTransport;
import app.transport.TransportManager;
import app.transport.TransportService;
import app.transport.WhisperLinkServerTransport;
import app.transport.WhisperLinkTransport;
import app.whisper.util.Log2;
import app.whisper.util.ServiceSnapshot;
import app.whisper.util.WhisperLinkUtil;
import callback.BaseCallback;
import callback.CallbackServer;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import platform.core.PlatformManager;
import wn.c_2;
import wn.e_2;
import wn.f_2;

/**
 * Hosts services: each one listens on every internal channel under its sid, and all of them share
 * the listeners of the external channels, where the connection's WhisperLink header names the
 * service. Callback modules are first registered with the registrar, which gives their
 * DeviceCallback. Each accepted connection is served on its own thread until it closes.
 */
public class WpServer implements CallbackServer {
    private static final String TAG = "WpServer";

    /** Hosts nothing; stands where a processor slot has to be filled. */
    public static final Processor placeholder = new Processor() {
        @Override
        public void start() {
        }

        @Override
        public ServiceDescription getDescription() {
            return null;
        }

        @Override
        public TProcessor createProcessor() {
            return null;
        }
    };

    public static final class Builder {
        public final List<Processor> processors;
        /**
         * Passed as the third argument to TransportManager.createTransport for each internal
         * channel.
         */
        public int channelCacheTimeout;

        public Builder(List<Processor> processors) {
            this.processors = processors;
        }
    }

    public final List<Processor> processors;
    public final int channelCacheTimeout;
    /** Every hosted service of this process by sid: a shared listener serves any of them. */
    public static final Map<String, TProcessor> handlers = new ConcurrentHashMap<String, TProcessor>();
    /** The shared listeners already accepting, one accept loop each. */
    public static final Set<c_2> sharedListeners = Collections.newSetFromMap(new ConcurrentHashMap<c_2, Boolean>());
    /**
     * Every transport this instance serves, per-service ones and shared wrappers alike. stop
     * empties it.
     */
    public final List<c_2> listeners = new ArrayList<c_2>();
    /**
     * The shared listeners this instance claimed in sharedListeners. stop releases them.
     */
    public final List<c_2> ownShared = new ArrayList<c_2>();
    public ExecutorService executor;
    /**
     * Volatile, because the accept loops and connection tasks read it on pool threads.
     */
    public volatile boolean running;

    public WpServer(Builder builder) {
        // The list is copied, so later changes to the builder's list do not reach a running
        // server.
        this.processors = new ArrayList<Processor>(builder.processors);
        this.channelCacheTimeout = builder.channelCacheTimeout;
    }

    @Override
    public synchronized void start() {
        // A second start does nothing until stop has run.
        if (running) {
            return;
        }
        running = true;
        // A cached pool grows a thread for each accept loop and each open connection.
        executor = Executors.newCachedThreadPool();
        for (Processor processor : processors) {
            ServiceDescription description = processor.getDescription();
            TProcessor handler = processor.createProcessor();
            // Skips entries like placeholder, whose description and processor are null.
            if (description == null || handler == null) {
                continue;
            }
            if (processor instanceof BaseCallback) {
                // Registration runs before description.sid is used as a key. If
                // module.getDescription() returns this same description, a sid the registrar
                // writes is the one hosted.
                register((BaseCallback) processor);
            }
            handlers.put(description.sid, handler);
            for (ChannelFactory channel : PlatformManager.getInstance().internalChannels.values()) {
                c_2 transport = TransportManager.SingletonHolder.instance.createTransport(description, channel, channelCacheTimeout);
                // A NullServerTransport gets no accept loop.
                if (!(transport instanceof NullServerTransport)) {
                    serve(transport, handler);
                }
            }
        }
        for (TransportService channel : PlatformManager.getInstance().getExternalChannels()) {
            c_2 shared = channel.getServerTransport();
            // add returns false when another WpServer already accepts on this listener. So each
            // shared listener gets exactly one loop in the process, whichever server started
            // first.
            if (shared != null && sharedListeners.add(shared)) {
                ownShared.add(shared);
                serve(new WhisperLinkServerTransport(shared, channel.getName(), true, true), null);
            }
        }
    }

    /**
     * Registers a callback module with the registrar, which names its sid and channel. Without a
     * registrar the module keeps the record built from the local device.
     */
    private void register(BaseCallback module) {
        ServiceSnapshot<DeviceService2, DiscoveryClient> registrar = null;
        try {
            registrar = WhisperLinkUtil.openRegistrarConnection();
            ServiceDescription sd = module.getDescription();
            DeviceCallback cb = registrar.getClient().connectDevice(sd.sid, PlatformManager.getInstance().getCacheName(),
                    sd.accessLevel, sd.version, sd.security);
            // A null answer leaves the module's description and deviceCallback as they were.
            if (cb != null) {
                module.deviceCallback = cb;
                if (cb.callbackService != null) {
                    sd.sid = cb.callbackService.sid;
                }
            }
        } catch (tn.g_2 e) {
            // A failed registration is only logged. The service is still hosted under its current
            // sid.
            Log2.warn(TAG, "Cannot register callback " + module.getDescription().sid, e);
        } finally {
            if (registrar != null) {
                // The registrar connection is closed on every path, including a failed
                // connectDevice.
                registrar.close();
            }
        }
    }

    /** Accepts on the transport; handler null means the service is named by each connection. */
    private void serve(final c_2 transport, final TProcessor handler) {
        // e() runs on the transport before it is listed and before its loop starts.
        transport.e();
        synchronized (listeners) {
            listeners.add(transport);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    final e_2 client;
                    try {
                        client = transport.a();
                    } catch (tn.g_2 e) {
                        // After stop, failures from a closed transport end the loop quietly.
                        if (!running) {
                            return;
                        }
                        Log2.debug(TAG, "Accept failed: " + e.getMessage(), null);
                        try {
                            // Waiting 100 ms between failed tries keeps a broken transport from
                            // spinning a thread. The interrupt from shutdownNow ends the loop.
                            Thread.sleep(100);
                        } catch (InterruptedException stop) {
                            return;
                        }
                        continue;
                    }
                    try {
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                handle(client, handler);
                            }
                        });
                    } catch (RejectedExecutionException e) {
                        // The pool was shut down between the accept and this point, so the new
                        // connection is closed and the loop ends.
                        client.close();
                        return;
                    }
                }
            }
        });
    }

    private void handle(e_2 client, TProcessor handler) {
        // A plain connection gets a new un.b_2 protocol on it. A WhisperLinkTransport brings its
        // own protocol instead.
        un.i_2 protocol = new un.b_2(client);
        if (client instanceof WhisperLinkTransport) {
            WhisperLinkTransport link = (WhisperLinkTransport) client;
            protocol = (un.i_2) link.getProtocol();
            if (handler == null) {
                // On a shared listener, the service named in the connection's header picks the
                // processor. An unknown sid leaves it null, and the connection is closed below.
                handler = handlers.get(link.service.sid);
            }
        }
        try {
            if (handler == null) {
                throw new f_2("No service hosted for the connection");
            }
            // A WhisperLink server answers the connection request on its first flush; the client
            // waits for that answer before it sends a call.
            client.flush();
            // Each process call answers one call. The loop ends when it returns false, when stop
            // clears running, or when it throws.
            while (running && handler.process(protocol, protocol)) {
                // one call per round
            }
        } catch (TException | tn.g_2 e) {
            Log2.debug(TAG, "Connection ended: " + e.getMessage(), null);
        } finally {
            // The connection is closed on every path, including a missing service.
            client.close();
        }
    }

    @Override
    public synchronized void stop() {
        running = false;
        for (Processor processor : processors) {
            if (processor.getDescription() != null) {
                // With these sids gone, shared listeners no longer route new connections to this
                // server's services, even while another server keeps them open.
                handlers.remove(processor.getDescription().sid);
            }
        }
        synchronized (listeners) {
            for (c_2 transport : listeners) {
                // Only the per-service transports are closed. Shared listeners stay open, and
                // removing them from sharedListeners below lets a later start serve them again.
                if (!(transport instanceof WhisperLinkServerTransport)) {
                    transport.c();
                }
            }
            listeners.clear();
        }
        sharedListeners.removeAll(ownShared);
        ownShared.clear();
        if (executor != null) {
            // shutdownNow interrupts the accept loops and connection tasks. Loops still blocked in
            // a transport end when it throws and running is false.
            executor.shutdownNow();
        }
    }

    @Override
    public Processor getModule(Class<?> type) {
        // Returns the first match in the builder's order, or null when none matches.
        for (Processor processor : processors) {
            if (type.isInstance(processor)) {
                return processor;
            }
        }
        return null;
    }
}
