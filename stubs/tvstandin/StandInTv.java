// Stand-in TV (the app casts to TVs that this machine doesn't have): a small HTTP/JSON player on loopback that
// com.connectsdk.service.StandInTvService drives. Each request /<command>?<params> answers the TV's state as JSON
// ({"state","position","duration","volume","mute","url","title","app","bytes","crc32"}; the last two: how many bytes the
// last fetch of a URL read and their CRC-32), or an HTTP error with {"error": ...}.
// On "media" and "image" it fetches the URL it is given (only from this machine) and fails when the fetch fails; an MP4's
// duration comes from its movie header. It keeps the play state, the position (advancing while media plays),
// the volume and mute. Run on its own: java tvstandin.StandInTv [port [model name]], then list it for discovery,
// e.g. -Dconnectsdk.tvs="Living room@127.0.0.1:8765".
package tvstandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

public class StandInTv {

    private final HttpServer server;
    private final String modelName;
    private String app;
    private String state = "Unknown";
    private String session;
    private int sessions;
    private String url;
    private String title;
    private boolean image;
    private boolean loop;
    private long position;
    private long startedAt;
    private long duration;
    private int volume = 50;
    private boolean mute;
    private long fetchedBytes;
    private long fetchedCrc;

    public StandInTv(String modelName, int port) throws IOException {
        this.modelName = modelName;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        StandInTv tv = new StandInTv(args.length > 1 ? args[1] : "Stand-in TV", args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Stand-in TV \"" + tv.modelName + "\" on 127.0.0.1:" + tv.getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String body;
        try {
            Map<String, String> params = new HashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                int eq = pair.indexOf('=');
                params.put(pair.substring(0, Math.max(eq, 0)),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            body = answer(exchange.getRequestURI().getPath().substring(1), params);
        } catch (IllegalArgumentException | IllegalStateException e) {
            code = 400;
            body = "{\"error\":" + quote(e.getMessage()) + "}";
        } catch (Exception e) {
            code = 502;
            body = "{\"error\":" + quote(e.toString()) + "}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String command, Map<String, String> params) throws Exception {
        advance();
        switch (command) {
            case "info":
                return "{\"modelName\":" + quote(modelName) + "}";
            case "connect":
                app = params.get("app");
                break;
            case "disconnect":
                app = null;
                break;
            case "media":
            case "image":
                open(params.get("url"), command.equals("image"), Boolean.parseBoolean(params.get("loop")));
                title = params.get("title");
                return "{\"session\":" + quote(session) + "}";
            case "close":
                if (session == null || !session.equals(params.get("session"))) {
                    throw new IllegalArgumentException("no such session");
                }
                session = null;
                url = null;
                state = "Unknown";
                position = 0;
                duration = 0;
                break;
            case "play":
                media();
                if (state.equals("Finished")) {
                    position = 0;
                }
                state = "Playing";
                break;
            case "pause":
                media();
                state = "Paused";
                break;
            case "stop":
                media();
                state = "Finished";
                position = 0;
                break;
            case "seek":
                media();
                seek(Long.parseLong(params.get("position")));
                break;
            case "rewind":
                media();
                seek(position - 10000);
                break;
            case "fastForward":
                media();
                seek(position + 10000);
                break;
            case "next":
            case "previous":
                throw new IllegalStateException("one media is open, there is no playlist");
            case "volumeUp":
                volume = Math.min(100, volume + 1);
                break;
            case "volumeDown":
                volume = Math.max(0, volume - 1);
                break;
            case "mute":
                mute = Boolean.parseBoolean(params.get("on"));
                break;
            case "state":
                break;
            default:
                throw new IllegalArgumentException("unknown command " + command);
        }
        return status();
    }

    /** The TV's state, as its commands answer it. */
    public synchronized String status() {
        advance();
        return "{\"state\":" + quote(state) + ",\"position\":" + position + ",\"duration\":" + duration
                + ",\"volume\":" + volume + ",\"mute\":" + mute + ",\"url\":" + quote(url)
                + ",\"title\":" + quote(title) + ",\"app\":" + quote(app) + ",\"bytes\":" + fetchedBytes
                + ",\"crc32\":" + fetchedCrc + "}";
    }

    private void media() {
        if (url == null) {
            throw new IllegalStateException("no media is open");
        }
    }

    private void advance() {
        long now = System.currentTimeMillis();
        if (state.equals("Playing") && !image) {
            position += now - startedAt;
            if (duration > 0 && position >= duration) {
                if (loop) {
                    position %= duration;
                } else {
                    position = duration;
                    state = "Finished";
                }
            }
        }
        startedAt = now;
    }

    private void seek(long to) {
        position = Math.max(0, duration > 0 ? Math.min(to, duration) : to);
    }

    private void open(String mediaUrl, boolean isImage, boolean shouldLoop) throws Exception {
        URL source = new URL(mediaUrl);
        InetAddress host = InetAddress.getByName(source.getHost());
        if (!host.isLoopbackAddress() && NetworkInterface.getByInetAddress(host) == null) {
            throw new IllegalArgumentException(mediaUrl + " is not on this machine");
        }
        HttpURLConnection connection = (HttpURLConnection) source.openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(30000);
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("fetching " + mediaUrl + " gave HTTP " + connection.getResponseCode());
            }
            CheckedInputStream checked = new CheckedInputStream(connection.getInputStream(), new CRC32());
            long[] count = new long[1];
            InputStream counted = new FilterInputStream(checked) {
                @Override
                public int read() throws IOException {
                    int b = super.read();
                    count[0] += b < 0 ? 0 : 1;
                    return b;
                }

                @Override
                public int read(byte[] buffer, int offset, int length) throws IOException {
                    int n = super.read(buffer, offset, length);
                    count[0] += Math.max(n, 0);
                    return n;
                }

                @Override
                public long skip(long n) throws IOException {
                    long skipped = super.skip(n);
                    count[0] += skipped;
                    return skipped;
                }
            };
            try (InputStream in = new BufferedInputStream(counted)) {
                duration = readDuration(in);
            }
            fetchedBytes = count[0];
            fetchedCrc = checked.getChecksum().getValue();
        } finally {
            connection.disconnect();
        }
        url = mediaUrl;
        image = isImage;
        loop = shouldLoop;
        position = 0;
        startedAt = System.currentTimeMillis();
        state = "Playing";
        session = String.valueOf(++sessions);
    }

    /** Reads the stream to its end; an MP4's duration in ms comes from its movie header box "mvhd", else 0. */
    public static long readDuration(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(in);
        long found = 0;
        int last = 0;
        for (int b = data.read(); b != -1; b = data.read()) {
            last = last << 8 | b;
            if (last == 0x6d766864 && found == 0) {
                boolean version1 = data.readInt() >>> 24 == 1;
                data.skipBytes(version1 ? 16 : 8);
                long timescale = Math.max(1, data.readInt());
                found = (version1 ? data.readLong() : data.readInt() & 0xffffffffL) * 1000 / timescale;
            }
        }
        return found;
    }

    private static String quote(String s) {
        return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }
}
