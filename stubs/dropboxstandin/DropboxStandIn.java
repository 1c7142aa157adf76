// Stand-in for Dropbox's API servers (api.dropboxapi.com and content.dropboxapi.com), which can't be reached here: a
// small HTTP/JSON server on loopback over a local folder, serving the API v2 calls the app makes through the served
// Dropbox client (dropbox-core-sdk): files/list_folder, files/download, files/upload, files/get_thumbnail,
// files/create_folder_v2, files/move_v2, files/copy_v2, files/delete_v2, sharing/create_shared_link_with_settings and
// auth/token/revoke.
// Paths are the folder's own ("" is the folder itself); any bearer token is taken. Run on its own:
// java dropboxstandin.DropboxStandIn <folder> [port]; the app's Dropbox client goes to the host that the setting
// dropbox.host (system property, else the environment variable DROPBOX_HOST) names, e.g. 127.0.0.1:8767 .
package dropboxstandin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.imageio.ImageIO;

/**
 * The handler takes the argument from the Dropbox-API-Arg header, else from the JSON body, and
 * switches on the route. Results go out through json, route errors through error as a 409, and any
 * RuntimeException as a 400 carrying the exception text. Every path is resolved through file,
 * which refuses any path that leads out of the folder. The ids map keeps one id per canonical
 * path: move_v2 carries the id to the new path, and copy_v2 leaves it on the source.
 */
public class DropboxStandIn {

    private final File root;
    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, String> ids = new HashMap<>();

    public DropboxStandIn(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        DropboxStandIn standIn = new DropboxStandIn(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8767);
        System.out.println("Dropbox stand-in on " + standIn.getHost() + " over " + args[0]);
    }

    /** host:port for the setting dropbox.host. */
    public String getHost() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String route = exchange.getRequestURI().getPath().substring(1);
            String argHeader = exchange.getRequestHeaders().getFirst("Dropbox-API-Arg");
            byte[] body = readAll(exchange.getRequestBody());
            JsonElement parsed = gson.fromJson(argHeader != null ? argHeader : new String(body, StandardCharsets.UTF_8), JsonElement.class);
            JsonObject arg = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            switch (route) {
                case "2/auth/token/revoke": {
                    exchange.getResponseHeaders().add("Content-Type", "application/json");
                    send(exchange, 200, "null".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                // Dropbox can list recursively, pages large folders and serves
                // list_folder/continue; here recursive is not read and has_more is always false.
                // No continue route is served, so the cursor can't be continued.
                case "2/files/list_folder": {
                    File folder = file(arg.get("path").getAsString());
                    if (!folder.isDirectory()) {
                        pathError(exchange, "not_found");
                        return;
                    }
                    com.google.gson.JsonArray entries = new com.google.gson.JsonArray();
                    File[] children = folder.listFiles();
                    if (children != null) {
                        for (File child : children) {
                            entries.add(metadata(child));
                        }
                    }
                    JsonObject result = new JsonObject();
                    result.add("entries", entries);
                    result.addProperty("cursor", "c" + System.nanoTime());
                    result.addProperty("has_more", false);
                    json(exchange, result);
                    return;
                }
                case "2/files/download":
                case "2/files/get_thumbnail": {
                    File file = file(arg.get("path").getAsString());
                    if (!file.isFile()) {
                        pathError(exchange, "not_found");
                        return;
                    }
                    byte[] data = route.endsWith("download") ? Files.readAllBytes(file.toPath()) : thumbnail(file, arg);
                    if (data == null) {
                        error(exchange, "unsupported_image", null);
                        return;
                    }
                    exchange.getResponseHeaders().add("Dropbox-API-Result", gson.toJson(metadata(file)));
                    exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
                    send(exchange, 200, data);
                    return;
                }
                case "2/files/upload": {
                    File file = file(arg.get("path").getAsString());
                    JsonElement mode = arg.get("mode");
                    String modeTag = mode == null ? "add" : mode.isJsonObject() ? mode.getAsJsonObject().get(".tag").getAsString() : mode.getAsString();
                    // Only overwrite replaces a file. An update mode, which Dropbox checks against
                    // its rev, is handled here like add.
                    if (file.exists() && !"overwrite".equals(modeTag)) {
                        if (!arg.has("autorename") || !arg.get("autorename").getAsBoolean()) {
                            error(exchange, "path", "{\"reason\":{\".tag\":\"conflict\",\"conflict\":{\".tag\":\"file\"}},\"upload_session_id\":\"s\"}");
                            return;
                        }
                        file = freeName(file);
                    }
                    file.getParentFile().mkdirs();
                    Files.write(file.toPath(), body);
                    json(exchange, metadata(file));
                    return;
                }
                case "2/files/create_folder_v2": {
                    File folder = file(arg.get("path").getAsString());
                    if (folder.exists()) {
                        pathError(exchange, "conflict");
                        return;
                    }
                    folder.mkdirs();
                    json(exchange, wrap(folder));
                    return;
                }
                case "2/files/move_v2":
                case "2/files/copy_v2": {
                    File from = file(arg.get("from_path").getAsString());
                    File to = file(arg.get("to_path").getAsString());
                    if (!from.exists()) {
                        error(exchange, "from_lookup", "{\".tag\":\"not_found\"}");
                        return;
                    }
                    if (to.exists()) {
                        error(exchange, "to", "{\".tag\":\"conflict\",\"conflict\":{\".tag\":\"file\"}}");
                        return;
                    }
                    String id = ids.remove(from.getCanonicalPath());
                    if (route.startsWith("2/files/move")) {
                        Files.move(from.toPath(), to.toPath());
                        if (id != null) {
                            ids.put(to.getCanonicalPath(), id);
                        }
                    } else {
                        if (id != null) {
                            ids.put(from.getCanonicalPath(), id);
                        }
                        copy(from, to);
                    }
                    json(exchange, wrap(to));
                    return;
                }
                // Dropbox keeps deleted items where they can be restored; here they are removed
                // from disk at once.
                case "2/files/delete_v2": {
                    File file = file(arg.get("path").getAsString());
                    if (!file.exists()) {
                        pathError(exchange, "not_found");
                        return;
                    }
                    JsonObject result = wrap(file);
                    delete(file);
                    json(exchange, result);
                    return;
                }
                case "2/files/get_temporary_link": {
                    File file = file(arg.get("path").getAsString());
                    if (!file.isFile()) {
                        error(exchange, "path", "{\".tag\":\"not_found\"}");
                        return;
                    }
                    JsonObject result = new JsonObject();
                    result.add("metadata", metadata(file));
                    // The link points back at this server, which has no /t/ route, so fetching it
                    // gets the unknown-function 400; a Dropbox temporary link downloads the file.
                    result.addProperty("link", "http://" + getHost() + "/t/" + id(file) + "/" + file.getName());
                    json(exchange, result);
                    return;
                }
                case "2/sharing/create_shared_link_with_settings": {
                    String path = arg.get("path").getAsString();
                    File file = file(path);
                    if (!file.exists()) {
                        error(exchange, "path", "{\".tag\":\"not_found\"}");
                        return;
                    }
                    JsonObject link = metadata(file);
                    // As with the temporary link, this server has no /s/ route behind the URL.
                    link.addProperty("url", "http://" + getHost() + "/s/" + id(file) + "/" + file.getName());
                    JsonObject permissions = new JsonObject();
                    permissions.addProperty("can_revoke", true);
                    permissions.add("visibility_policies", new com.google.gson.JsonArray());
                    for (String flag : new String[]{"can_set_expiry", "can_remove_expiry", "allow_download", "can_allow_download",
                            "can_disallow_download", "allow_comments", "team_restricts_comments"}) {
                        permissions.addProperty(flag, !flag.startsWith("team"));
                    }
                    link.add("link_permissions", permissions);
                    json(exchange, link);
                    return;
                }
                default:
                    send(exchange, 400, ("Unknown API function: " + route).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Dropbox paths ignore case (the app sends path_lower): each segment matches an existing name in any case. */
    private File file(String path) {
        // A path of the form id:..., which Dropbox resolves to the item with that id, is taken
        // here as a plain name.
        File file = root;
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            File next = new File(file, segment);
            String[] names = file.list();
            if (!next.exists() && names != null) {
                for (String name : names) {
                    if (name.equalsIgnoreCase(segment)) {
                        next = new File(file, name);
                    }
                }
            }
            file = next;
        }
        try {
            if (!file.getCanonicalPath().startsWith(root.getCanonicalPath())) {
                throw new IllegalArgumentException("outside the folder: " + path);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        return file;
    }

    private String display(File file) {
        String rootPath = root.getAbsoluteFile().toPath().normalize().toString();
        String path = file.getAbsoluteFile().toPath().normalize().toString();
        return path.substring(rootPath.length()).replace(File.separatorChar, '/');
    }

    private synchronized String id(File file) {
        try {
            String key = file.getCanonicalPath();
            String id = ids.get(key);
            if (id == null) {
                id = "id:" + Long.toHexString(System.nanoTime()) + ids.size();
                ids.put(key, id);
            }
            return id;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject metadata(File file) {
        JsonObject entry = new JsonObject();
        String display = display(file);
        entry.addProperty(".tag", file.isDirectory() ? "folder" : "file");
        entry.addProperty("name", file.getName());
        entry.addProperty("id", id(file));
        entry.addProperty("path_lower", display.toLowerCase());
        entry.addProperty("path_display", display);
        if (file.isFile()) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String modified = format.format(new Date(file.lastModified()));
            entry.addProperty("client_modified", modified);
            entry.addProperty("server_modified", modified);
            entry.addProperty("rev", String.format("%015x", file.lastModified()));
            entry.addProperty("size", file.length());
        }
        return entry;
    }

    private JsonObject wrap(File file) {
        JsonObject result = new JsonObject();
        result.add("metadata", metadata(file));
        return result;
    }

    /** The picture scaled into the asked size (w64h64 ... w2048h1536, default w64h64), as JPEG or PNG. */
    private byte[] thumbnail(File file, JsonObject arg) throws IOException {
        BufferedImage image = ImageIO.read(file);
        if (image == null) {
            return null;
        }
        String size = arg.has("size") ? arg.get("size").getAsString() : "w64h64";
        String[] wh = size.substring(1).split("h");
        double scale = Math.min(1.0, Math.min(Double.parseDouble(wh[0]) / image.getWidth(), Double.parseDouble(wh[1]) / image.getHeight()));
        int width = Math.max(1, (int) (image.getWidth() * scale));
        int height = Math.max(1, (int) (image.getHeight() * scale));
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = scaled.createGraphics();
        graphics.drawImage(image, 0, 0, width, height, null);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(scaled, arg.has("format") && "png".equals(arg.get("format").getAsString()) ? "png" : "jpg", out);
        return out.toByteArray();
    }

    private static File freeName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        File free = file;
        for (int i = 1; free.exists(); i++) {
            free = new File(file.getParentFile(), base + " (" + i + ")" + ext);
        }
        return free;
    }

    private static void copy(File from, File to) throws IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            File[] children = from.listFiles();
            if (children != null) {
                for (File child : children) {
                    copy(child, new File(to, child.getName()));
                }
            }
        } else {
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.COPY_ATTRIBUTES);
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    private void pathError(HttpExchange exchange, String reason) throws IOException {
        error(exchange, "path", "{\".tag\":\"" + reason + "\"" + ("conflict".equals(reason) ? ",\"conflict\":{\".tag\":\"folder\"}" : "") + "}");
    }

    /** A route error as the API sends it: 409 with error_summary and the error union. */
    private void error(HttpExchange exchange, String tag, String value) throws IOException {
        String error = value == null ? "{\".tag\":\"" + tag + "\"}" : "{\".tag\":\"" + tag + "\",\"" + tag + "\":" + value + "}";
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        send(exchange, 409, ("{\"error_summary\":\"" + tag + "/\",\"error\":" + error + "}").getBytes(StandardCharsets.UTF_8));
    }

    private void json(HttpExchange exchange, JsonObject result) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        send(exchange, 200, gson.toJson(result).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, byte[] data) throws IOException {
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
