/*
 * Serves Graph-shaped JSON from a local folder, with item ids handed out as in-memory hex
 * counters, so ids differ across restarts, unlike OneDrive's, which stay fixed. Errors come back
 * as bare status codes with no JSON error body, where Graph sends an error object.
 */
package onedrivestandin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Stands in for OneDrive (Microsoft Graph v1.0 and its upload host), which can't be reached here:
// serves the calls the app's client (app.api.DriveApi) makes over a local folder, on loopback.
// The app's ApiClient goes to it by the setting onedrive.base_url (system property, else the
// environment variable ONEDRIVE_BASE_URL), e.g. http://127.0.0.1:8768/. Requests are served at once, each on its
// own thread, so an upload session's cancel reaches it while its upload runs.
// Run: java -cp <classpath> onedrivestandin.OneDriveStandIn <folder> [port]
public final class OneDriveStandIn {

    private final File root;
    private final HttpServer server;
    private final Gson gson = new Gson();
    private final ExecutorService threads = Executors.newCachedThreadPool();
    private final Map<String, File> uploads = new ConcurrentHashMap<>();
    private final Map<String, File> ids = new HashMap<>();
    private long lastId;

    public OneDriveStandIn(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(threads);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        threads.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        OneDriveStandIn standIn = new OneDriveStandIn(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8768);
        System.out.println("OneDrive stand-in at " + standIn.getBaseUrl() + " over " + args[0]);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/me/drive") && method.equals("GET")) {
                JsonObject drive = new JsonObject();
                drive.addProperty("id", "stand-in");
                drive.addProperty("driveType", "personal");
                send(exchange, 200, drive);
            } else if (path.equals("/me/drive/root/children") && method.equals("GET")) {
                // Lists a whole folder in one response with no @odata.nextLink, where Graph splits
                // large folders into pages.
                send(exchange, 200, children(root));
            } else if (path.startsWith("/me/drive/root:") && path.endsWith(":/createUploadSession")) {
                String target = path.substring("/me/drive/root:".length(), path.length() - ":/createUploadSession".length());
                String token = UUID.randomUUID().toString();
                uploads.put(token, new File(root, target));
                JsonObject session = new JsonObject();
                session.addProperty("uploadUrl", getBaseUrl() + "upload/" + token);
                send(exchange, 200, session);
            } else if (path.startsWith("/upload/")) {
                String token = path.substring("/upload/".length());
                File target = uploads.get(token);
                if (target == null) {
                    send(exchange, 404, null);
                } else if (method.equals("DELETE")) {
                    uploads.remove(token);
                    send(exchange, 204, null);
                } else if (receive(exchange, token, target)) {
                    send(exchange, 201, item(target));
                } else {
                    send(exchange, 404, null);
                }
            } else if (path.startsWith("/me/drive/items/")) {
                String[] parts = path.substring("/me/drive/items/".length()).split("/");
                File file = fileOf(parts[0]);
                String action = parts.length > 1 ? parts[1] : "";
                if (!file.exists()) {
                    send(exchange, 404, null);
                } else if (action.equals("children") && method.equals("POST")) {
                    File folder = new File(file, body(exchange).get("name").getAsString());
                    if (folder.exists() || !folder.mkdir()) {
                        send(exchange, 409, null);
                    } else {
                        send(exchange, 201, item(folder));
                    }
                } else if (action.equals("children")) {
                    send(exchange, 200, children(file));
                } else if (action.equals("content")) {
                    // Bytes come straight back with 200, where Graph answers 302 with a download
                    // URL to follow.
                    byte[] bytes = Files.readAllBytes(file.toPath());
                    exchange.sendResponseHeaders(200, bytes.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(bytes);
                    }
                } else if (action.equals("createLink")) {
                    JsonObject link = new JsonObject();
                    link.addProperty("webUrl", getBaseUrl() + "share/" + parts[0]);
                    JsonObject result = new JsonObject();
                    result.add("link", link);
                    send(exchange, 200, result);
                } else if (action.equals("copy")) {
                    JsonObject body = body(exchange);
                    File target = new File(folderOf(body), file.getName());
                    // Copies at once and answers 202 without the Location header Graph gives for
                    // polling; a new name in the body is ignored.
                    copy(file, target);
                    send(exchange, 202, null);
                } else if (method.equals("DELETE")) {
                    delete(file);
                    send(exchange, 204, null);
                } else if (method.equals("PATCH")) {
                    JsonObject body = body(exchange);
                    File folder = body.has("parentReference") ? folderOf(body) : file.getParentFile();
                    String name = body.has("name") ? body.get("name").getAsString() : file.getName();
                    File target = new File(folder, name);
                    if (!file.renameTo(target)) {
                        send(exchange, 409, null);
                    } else {
                        moved(parts[0], target);
                        send(exchange, 200, item(target));
                    }
                } else {
                    send(exchange, 405, null);
                }
            } else {
                send(exchange, 404, null);
            }
        } catch (RuntimeException e) {
            // An unknown item id throws in fileOf and lands here as 500, where Graph answers 404.
            send(exchange, 500, null);
        } finally {
            exchange.close();
        }
    }

    /** Takes an upload's bytes while its session stays open; once it is cancelled, what is sent after is refused. */
    private boolean receive(HttpExchange exchange, String token, File target) throws IOException {
        Path part = Files.createTempFile("upload", ".part");
        try {
            try (InputStream in = exchange.getRequestBody(); OutputStream out = Files.newOutputStream(part)) {
                byte[] buffer = new byte[64 << 10];
                for (int n; (n = in.read(buffer)) >= 0; ) {
                    if (!uploads.containsKey(token)) {
                        return false;
                    }
                    out.write(buffer, 0, n);
                }
            }
            if (uploads.remove(token) == null) {
                return false;
            }
            target.getParentFile().mkdirs();
            Files.move(part, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } finally {
            Files.deleteIfExists(part);
        }
    }

    private JsonObject children(File folder) {
        List<Object> items = new ArrayList<>();
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                items.add(item(file));
            }
        }
        JsonObject list = new JsonObject();
        list.add("value", gson.toJsonTree(items));
        return list;
    }

    private JsonObject item(File file) {
        JsonObject item = new JsonObject();
        item.addProperty("id", idOf(file));
        item.addProperty("name", file.getName());
        // The size, path and modified (epoch milliseconds) fields are shaped here; Graph gives the
        // time as lastModifiedDateTime, an ISO 8601 string, and has no top-level path.
        item.addProperty("path", relative(file));
        item.addProperty("size", file.isFile() ? file.length() : 0);
        item.addProperty("modified", file.lastModified());
        JsonObject facet = new JsonObject();
        if (file.isDirectory()) {
            String[] names = file.list();
            facet.addProperty("childCount", names == null ? 0 : names.length);
            item.add("folder", facet);
        } else {
            // Every file is typed application/octet-stream, unlike Graph, which reports the file's
            // detected type.
            facet.addProperty("mimeType", "application/octet-stream");
            item.add("file", facet);
        }
        JsonObject parent = new JsonObject();
        parent.addProperty("id", idOf(file.getParentFile()));
        parent.addProperty("path", "/drive/root:" + relative(file.getParentFile()));
        item.add("parentReference", parent);
        return item;
    }

    private String relative(File file) {
        String path = root.toURI().relativize(file.toURI()).getPath();
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path.isEmpty() ? "" : "/" + path;
    }

    /** Items keep their id through a rename or a move, as on OneDrive: ids are handed out on first sight. */
    private synchronized String idOf(File file) {
        if (relative(file).isEmpty()) {
            return "root";
        }
        for (Map.Entry<String, File> entry : ids.entrySet()) {
            if (entry.getValue().equals(file)) {
                return entry.getKey();
            }
        }
        String id = Long.toHexString(++lastId);
        ids.put(id, file);
        return id;
    }

    private synchronized File fileOf(String id) {
        if (id.equals("root")) {
            return root;
        }
        File file = ids.get(id);
        if (file == null) {
            throw new IllegalArgumentException(id);
        }
        return file;
    }

    /** The item with this id (and what a folder holds) now stands at target. */
    private synchronized void moved(String id, File target) {
        String from = ids.get(id).getPath() + File.separator;
        for (Map.Entry<String, File> entry : ids.entrySet()) {
            if (entry.getValue().getPath().startsWith(from)) {
                entry.setValue(new File(target, entry.getValue().getPath().substring(from.length())));
            }
        }
        ids.put(id, target);
    }

    private File folderOf(JsonObject body) {
        JsonObject parent = body.getAsJsonObject("parentReference");
        return parent != null && parent.has("id") ? fileOf(parent.get("id").getAsString()) : root;
    }

    private JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject body = gson.fromJson(reader, JsonObject.class);
            return body == null ? new JsonObject() : body;
        }
    }

    private void copy(File from, File to) throws IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            File[] files = from.listFiles();
            if (files != null) {
                for (File file : files) {
                    copy(file, new File(to, file.getName()));
                }
            }
        } else {
            try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
                in.transferTo(out);
            }
        }
    }

    private void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        file.delete();
    }

    private void send(HttpExchange exchange, int code, JsonObject body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
