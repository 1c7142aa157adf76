package media.server;

import android.content.Context;
import cast.CastController;
import com.applovin.exoplayer2.dispatch.c0_2;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The local media server the TV fetches phone files from: GET (or HEAD) http://ip:port/<absolute path> answers
 * the file, a "Range: bytes=a-b" request its part (206). A server made for one file (a preview loader) serves that
 * file only; the shared one that {@link #startCast} starts serves the file that its last call named.
 */
public class CastServer implements CastController {

    private static CastServer shared;

    private volatile String path;
    private ServerSocket serverSocket;
    private CastCallback callback;

    public CastServer() {
        this(null, null);
    }

    /** style names the kind of media ("videos") the loader is made for; any file type is served alike. */
    public CastServer(String path, String style) {
        this.path = path;
    }

    /**
     * Starts the shared server (once), from now on serving this path alone, and tells the callback its address,
     * which the path follows; the address is this phone's Wi-Fi address, as c0_2 reports it.
     */
    public static void startCast(Context context, String path, CastCallback callback) {
        CastServer server;
        synchronized (CastServer.class) {
            if (shared == null) {
                shared = new CastServer();
            }
            server = shared;
        }
        server.callback = callback;
        server.path = path;
        try {
            server.start();
        } catch (IOException e) {
            callback.onUnavailable();
            return;
        }
        Function1<String, Unit> ready = ip -> {
            callback.onReady(ip);
            return Unit.INSTANCE;
        };
        new c0_2(server, context, ready, 4).run();
    }

    public static void stopServer() {
        synchronized (CastServer.class) {
            if (shared != null) {
                shared.stop();
                shared = null;
            }
        }
    }

    public ServerSocket getServerSocket() {
        return serverSocket;
    }

    /** Listens on a free port of every address of this phone; a started server stays as it is. */
    public synchronized void start() throws IOException {
        if (serverSocket != null) {
            return;
        }
        ServerSocket socket = new ServerSocket(0);
        serverSocket = socket;
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    new Thread(() -> serve(client), "CastServer client").start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "CastServer");
        accept.setDaemon(true);
        accept.start();
    }

    /** The view model's reset once the TV has closed the media: the server stops. */
    @Override
    public void reset() {
        stop();
    }

    public synchronized void stop() {
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException ignored) {
            }
            serverSocket = null;
        }
    }

    private void serve(Socket client) {
        try (Socket socket = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            String request = in.readLine();
            String range = null;
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                if (line.regionMatches(true, 0, "Range:", 0, 6)) {
                    range = line.substring(6).trim();
                }
            }
            OutputStream out = socket.getOutputStream();
            int methodEnd = request == null ? -1 : request.indexOf(' ');
            int targetEnd = methodEnd < 0 ? -1 : request.lastIndexOf(" HTTP/");
            String method = methodEnd < 0 ? "" : request.substring(0, methodEnd);
            if (targetEnd <= methodEnd || !(method.equals("GET") || method.equals("HEAD"))) {
                head(out, "405 Method Not Allowed", null, 0, null);
                return;
            }
            String target = request.substring(methodEnd + 1, targetEnd).replaceFirst("\\?.*", "");
            String filePath;
            try {
                filePath = URLDecoder.decode(target.replace("+", "%2B"), "UTF-8");
            } catch (IllegalArgumentException e) {
                // a "%" that starts no escape, as in a name "clip 100%.mp4": the path as it was sent
                filePath = target;
            }
            File file = new File(filePath);
            if ((path != null && !new File(path).equals(file)) || !file.isFile() || !file.canRead()) {
                head(out, "404 Not Found", null, 0, null);
                return;
            }
            long length = file.length();
            long start = 0;
            long end = length - 1;
            String status = "200 OK";
            if (range != null && range.startsWith("bytes=")) {
                String[] bounds = range.substring(6).split(",")[0].split("-", 2);
                try {
                    if (bounds[0].trim().isEmpty()) {
                        start = Math.max(0, length - Long.parseLong(bounds[1].trim()));
                    } else {
                        start = Long.parseLong(bounds[0].trim());
                        if (bounds.length > 1 && !bounds[1].trim().isEmpty()) {
                            end = Math.min(end, Long.parseLong(bounds[1].trim()));
                        }
                    }
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    start = length;
                }
                if (start >= length || start > end) {
                    head(out, "416 Range Not Satisfiable", null, 0, "bytes */" + length);
                    return;
                }
                status = "206 Partial Content";
            }
            String type = URLConnection.guessContentTypeFromName(file.getName());
            head(out, status, type == null ? "application/octet-stream" : type, end - start + 1,
                    status.startsWith("206") ? "bytes " + start + "-" + end + "/" + length : null);
            if (method.equals("GET")) {
                try (RandomAccessFile data = new RandomAccessFile(file, "r")) {
                    data.seek(start);
                    byte[] buffer = new byte[64 * 1024];
                    for (long left = end - start + 1; left > 0; ) {
                        int read = data.read(buffer, 0, (int) Math.min(buffer.length, left));
                        if (read < 0) {
                            break;
                        }
                        out.write(buffer, 0, read);
                        left -= read;
                    }
                }
            }
            out.flush();
            CastCallback listener = callback;
            if (listener != null) {
                listener.onServed(filePath);
            }
        } catch (IOException e) {
            // the TV closed the connection
        }
    }

    private static void head(OutputStream out, String status, String type, long length, String contentRange)
            throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append("\r\nAccept-Ranges: bytes\r\n")
                .append("Content-Length: ").append(length).append("\r\nConnection: close\r\n");
        if (type != null) {
            head.append("Content-Type: ").append(type).append("\r\n");
        }
        if (contentRange != null) {
            head.append("Content-Range: ").append(contentRange).append("\r\n");
        }
        out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
        if (length == 0) {
            out.flush();
        }
    }
}
