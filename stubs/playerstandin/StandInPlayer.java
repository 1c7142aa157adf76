// Stand-in for a Fire TV-type player device (not to be had here): a device of its own, on this machine only. It
// announces its device manager over mDNS the way discovery.mdns.JmdnsManager does (service type, name
// "amzn.dmgr:uuid:hash:sequence", TXT keys), answers on its inet route over the stack's WhisperLink transport with the
// stack's ServiceProcessor2 (its device manager, "amzn.dmgr") and PlayerProcessor (the player, "amzn.thin.pl"),
// fetches each media URL it is given from this machine, keeps play state, position, duration, mute and volume, and pushes each
// status change to the registered callbacks as the one-way onStatusChanged that media.player.StatusChangedProcessor
// reads. The interface is the setting whisperlink.mdns.host / whisperlink.inet.host (as for the stack; loopback when
// unset). Start one: new StandInPlayer("Stand-in Fire TV").start(), stop it with shutdown().
package playerstandin;

import app.device.service.Device;
import app.device.service.DeviceCallback;
import app.device.service.DeviceServices;
import app.device.service.Route;
import app.device.service.ServiceApi;
import app.device.service.ServiceDescription;
import app.device.service.ServiceProcessor2;
import app.device.service.UserInfo;
import app.transport.WhisperLinkTransport;
import app.whisper.util.WhisperLinkUtil;
import discovery.mdns.JmdnsManager;
import discovery.mdns.JmdnsServiceManager;
import discovery.mdns.txt.MdnsTxtRecord;
import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;
import media.player.ModeCode;
import media.player.Player;
import media.player.PlayerCondition;
import media.player.PlayerEventType;
import media.player.PlayerException;
import media.player.PlayerMediaInfo;
import media.player.SeekMode;
import media.player.SimplePlayerStatus;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import link.ServerTransport;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TStruct;
import tvstandin.StandInTv;

/**
 * Runs a player device inside this process. start binds two server sockets on the configured or
 * loopback address, records them as the inet route's unsecure and secure ports, and registers an
 * mDNS service whose name includes the hex hash code of the service list. Each accepted connection
 * is served on a worker thread: the request header picks the service, then PlayerProcessor or
 * ServiceProcessor2 answers calls until a call fails or running is cleared. setMediaSource accepts
 * only URLs on this machine and fetches the media to read its duration. Player state is guarded by
 * the object's lock, and position grows with the wall clock only while the state is VALUE_3. Each
 * state change queues one status push per callback on a single-thread executor, so pushes leave in
 * order. A callback without an inet route is skipped, and a push that fails with a Thrift or
 * transport error removes its callback.
 */
public class StandInPlayer implements Player, ServiceApi {

    public static final String PLAYER_SID = "amzn.thin.pl";

    public final Device device;
    private final ServiceDescription deviceManager = WhisperLinkUtil.createDeviceManagerConfig();
    private final ServiceDescription player = new ServiceDescription(PLAYER_SID, "Player", 0, 0, 0, (short) 1);
    private final List<DeviceCallback> callbacks = new CopyOnWriteArrayList<>();
    private final List<ServerSocket> sockets = new ArrayList<>();
    private final ExecutorService workers = Executors.newCachedThreadPool();
    private final ExecutorService pushes = Executors.newSingleThreadExecutor();
    private JmDNS jmdns;
    private volatile boolean running;

    private PlayerEventType state = PlayerEventType.VALUE_0;
    private String source;
    private String metadata;
    private String info;
    private long position;
    private long startedAt;
    private long duration;
    private boolean mute;
    private double volume = 0.5;

    public StandInPlayer(String name) {
        device = new Device(name, "standin-" + UUID.randomUUID(), 0);
    }

    /** Listens on two ports of the inet route (the route's unsecure and secure ports) and announces itself. */
    public synchronized StandInPlayer start() throws Exception {
        InetAddress host = InetAddress.getByName(System.getProperty("whisperlink.inet.host", "127.0.0.1"));
        for (int i = 0; i < 2; i++) {
            ServerSocket socket = new ServerSocket(0, 50, host);
            sockets.add(socket);
            workers.execute(() -> accept(socket));
        }
        running = true;
        Route inet = new Route();
        inet.ipv4 = host.getHostAddress();
        inet.setUnsecurePort(sockets.get(0).getLocalPort());
        inet.setSecurePort(sockets.get(1).getLocalPort());
        device.addRoute("inet", inet);

        Map<String, String> txt = new HashMap<>();
        txt.put(MdnsTxtRecord.DISCOVERY_VERSION_KEY, "1");
        txt.put(JmdnsServiceManager.TXT_UUID, device.uuid);
        txt.put(JmdnsServiceManager.TXT_NAME, device.friendlyName);
        txt.put(JmdnsServiceManager.TXT_SECURE_PORT, String.valueOf(inet.securePort));
        txt.put(JmdnsServiceManager.TXT_SID, deviceManager.sid);
        txt.put(JmdnsServiceManager.TXT_VERSION, String.valueOf(deviceManager.version));
        txt.put(JmdnsServiceManager.TXT_MIN_VERSION, String.valueOf(deviceManager.minSupportedVersion));
        String name = deviceManager.sid + ":" + device.uuid + ":" + Integer.toHexString(services().hashCode()) + ":1";
        jmdns = JmDNS.create(InetAddress.getByName(System.getProperty("whisperlink.mdns.host", "127.0.0.1")));
        jmdns.registerService(ServiceInfo.create(JmdnsManager.SERVICE_TYPE, name, inet.unsecurePort, 0, 0, txt));
        return this;
    }

    public synchronized void shutdown() throws Exception {
        running = false;
        if (jmdns != null) {
            jmdns.unregisterAllServices();
            jmdns.close();
            jmdns = null;
        }
        for (ServerSocket socket : sockets) {
            socket.close();
        }
        sockets.clear();
        workers.shutdownNow();
        pushes.shutdownNow();
    }

    /**
     * Serves each connection on the service its WhisperLink request ("POST /whisperlink", the service in
     * x-amzn-svc-uuid) names, until it closes: a service it doesn't hold is answered 404.
     */
    private void accept(ServerSocket socket) {
        while (!socket.isClosed()) {
            Socket client;
            try {
                client = socket.accept();
            } catch (Exception e) {
                return;
            }
            workers.execute(() -> {
                ServerTransport transport = new ServerTransport(client);
                try {
                    String sid = requestedService(client.getInputStream());
                    boolean held = sid != null && getLocalService(sid) != null;
                    OutputStream out = client.getOutputStream();
                    out.write((held ? "HTTP/1.0 200 OK\r\n\r\n" : "HTTP/1.0 404 Fail\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    if (!held) {
                        return;
                    }
                    TProcessor processor = PLAYER_SID.equals(sid) ? new PlayerProcessor(this)
                            : new ServiceProcessor2<StandInPlayer>(this);
                    un.i_2 protocol = new un.b_2(transport);
                    while (running && processor.process(protocol, protocol)) {
                        // one call per round
                    }
                } catch (Exception e) {
                    // the caller closed the connection
                } finally {
                    transport.close();
                }
            });
        }
    }

    /** Reads a request's header block (to the blank line) and gives the service it names. */
    private static String requestedService(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int last = 0;
        while (head.size() < 8192 && last != 0x0d0a0d0a) {
            int b = in.read();
            if (b == -1) {
                return null;
            }
            head.write(b);
            last = last << 8 | b;
        }
        for (String line : head.toString("UTF-8").split("\r\n")) {
            if (line.startsWith("x-amzn-svc-uuid:")) {
                return line.substring("x-amzn-svc-uuid:".length()).trim();
            }
        }
        return null;
    }

    private List<ServiceDescription> services() {
        return new ArrayList<>(Arrays.asList(deviceManager, player));
    }

    // The player ("amzn.thin.pl").

    @Override
    public synchronized void setMediaSource(String source, String metadata, boolean autoPlay, boolean playInBg,
            String info) throws PlayerException {
        if (source == null) {
            throw new PlayerException(ModeCode.ZERO, "no source");
        }
        change(PlayerEventType.VALUE_1);
        try {
            URL url = new URL(source);
            InetAddress host = InetAddress.getByName(url.getHost());
            if (!host.isLoopbackAddress() && NetworkInterface.getByInetAddress(host) == null) {
                throw new IllegalArgumentException(source + " is not on this machine");
            }
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(30000);
            try (InputStream in = new BufferedInputStream(connection.getInputStream())) {
                duration = StandInTv.readDuration(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            this.source = null;
            change(PlayerEventType.VALUE_7);
            throw new PlayerException(ModeCode.ZERO, "cannot fetch " + source + ": " + e);
        }
        this.source = source;
        this.metadata = metadata;
        this.info = info;
        position = 0;
        change(autoPlay ? PlayerEventType.VALUE_3 : PlayerEventType.VALUE_2);
    }

    @Override
    public synchronized void play() throws PlayerException {
        media();
        change(PlayerEventType.VALUE_3);
    }

    @Override
    public synchronized void pause() throws PlayerException {
        media();
        change(PlayerEventType.VALUE_4);
    }

    @Override
    public synchronized void stop() throws PlayerException {
        media();
        source = null;
        position = 0;
        duration = 0;
        change(PlayerEventType.VALUE_0);
    }

    @Override
    public synchronized void seek(SeekMode mode, long to) throws PlayerException {
        media();
        long target = mode == SeekMode.CURRENT ? position + to : to;
        position = Math.max(0, duration > 0 ? Math.min(target, duration) : target);
        change(state);
    }

    @Override
    public synchronized SimplePlayerStatus getStatus() {
        advance();
        return status(state);
    }

    private SimplePlayerStatus status(PlayerEventType state) {
        SimplePlayerStatus status = new SimplePlayerStatus(state, PlayerCondition.ZERO);
        status.mute = mute;
        status.volume = volume;
        status.presentFlags[0] = true;
        status.presentFlags[1] = true;
        return status;
    }

    @Override
    public synchronized long getPosition() {
        advance();
        return position;
    }

    @Override
    public synchronized long getDuration() throws PlayerException {
        media();
        return duration;
    }

    @Override
    public synchronized PlayerMediaInfo getMediaInfo() throws PlayerException {
        media();
        return new PlayerMediaInfo(source, metadata, info);
    }

    @Override
    public void addStatusCallback(DeviceCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void removeStatusCallback(DeviceCallback callback) {
        callbacks.remove(callback);
    }

    private void media() throws PlayerException {
        if (source == null) {
            throw new PlayerException(ModeCode.ONE, "no media is set");
        }
    }

    private void advance() {
        long now = System.currentTimeMillis();
        if (state == PlayerEventType.VALUE_3) {
            position += now - startedAt;
            if (duration > 0 && position >= duration) {
                position = duration;
                change(PlayerEventType.VALUE_6);
            }
        }
        startedAt = now;
    }

    /** Takes the new state and tells every registered callback, in order, off the caller's thread. */
    private void change(PlayerEventType next) {
        advance();
        state = next;
        SimplePlayerStatus status = status(next);
        long at = position;
        for (DeviceCallback callback : callbacks) {
            pushes.execute(() -> push(callback, status, at));
        }
    }

    private void push(DeviceCallback callback, SimplePlayerStatus status, long at) {
        Route route = callback.device == null || callback.device.routes == null ? null : callback.device.routes.get("inet");
        if (route == null) {
            return;
        }
        WhisperLinkTransport link = new WhisperLinkTransport(new ServerTransport(route.ipv4, route.unsecurePort, 5000), null,
                callback.callbackService, device, callback.device, "inet", null, null, 0, null, null, null);
        try {
            link.open();
            un.i_2 out = new un.b_2(link);
            out.writeMessageBegin(new TMessage("onStatusChanged", (byte) 4, 0));
            out.writeStructBegin(new TStruct("onStatusChanged_args"));
            out.writeFieldBegin(new TField("deviceUuid", (byte) 11, (short) 1));
            out.writeString(device.uuid);
            out.writeFieldEnd();
            out.writeFieldBegin(new TField("status", (byte) 12, (short) 2));
            PlayerProcessor.writeStatus(out, status);
            out.writeFieldEnd();
            out.writeFieldBegin(new TField("position", (byte) 10, (short) 3));
            out.writeI64(at);
            out.writeFieldEnd();
            out.writeFieldStop();
            out.writeStructEnd();
            out.writeMessageEnd();
            link.flush();
        } catch (TException | tn.g_2 e) {
            callbacks.remove(callback);
        } finally {
            link.close();
        }
    }

    // The device manager ("amzn.dmgr"): what a controller asks of a device it found.

    @Override
    public DeviceServices exchangeDeviceServices(DeviceServices deviceServices, String explorerId) {
        return getDeviceServices();
    }

    @Override
    public DeviceServices getDeviceServices() {
        return new DeviceServices(new Device(device), services());
    }

    @Override
    public DeviceServices getDeviceServicesBySid(String sid) {
        List<ServiceDescription> matching = new ArrayList<>();
        for (ServiceDescription sd : services()) {
            if (sd.sid.equals(sid)) {
                matching.add(sd);
            }
        }
        return new DeviceServices(new Device(device), matching);
    }

    @Override
    public ServiceDescription getLocalService(String sid) {
        for (ServiceDescription sd : services()) {
            if (sd.sid.equals(sid)) {
                return sd;
            }
        }
        return null;
    }

    @Override
    public Device getFullDeviceInfo() {
        return new Device(device);
    }

    @Override
    public void registerUserListener(DeviceCallback listener, boolean enabled) {
    }

    @Override
    public void deregisterUserListener(DeviceCallback listener) {
    }

    @Override
    public void remoteServicesFound(Device remoteDevice, List<ServiceDescription> serviceDescriptions, String explorerId) {
    }

    @Override
    public void remoteServicesLost(Device remoteDevice, List<ServiceDescription> serviceDescriptions, String explorerId) {
    }

    @Override
    public DeviceCallback getDataExporterFor(String dataProvider) {
        return null;
    }

    @Override
    public UserInfo getCurrentUserInfo(boolean returnUserinfo) {
        return null;
    }
}
