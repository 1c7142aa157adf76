// Stand-in for Google Drive's server (Drive API v3 at www.googleapis.com), which can't be reached here: a small
// HTTP/JSON server on loopback over a local folder, serving the calls the app makes through the served Drive client
// (google-api-services-drive): files list (q "'<id>' in parents"), get (metadata, or alt=media with Range),
// export (a "x.gdoc"/"x.gsheet"/"x.gslides" file stands for a Google Doc/Sheet/Slides named "x", holding its export),
// create (folder, or file by resumable media upload), copy, update (name, addParents/removeParents), delete, and
// permissions create (the file then shows a webViewLink). Ids are given out per path and follow renames and moves;
// the folder itself is "root". Run on its own: java drivestandin.DriveStandIn <folder> [port]; the app's Drive
// client goes to the root URL that the setting drive.root_url (system property, else the environment variable
// DRIVE_ROOT_URL) names, e.g. http://127.0.0.1:8766/ .
package drivestandin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each request goes through the synchronized handle, which takes X-HTTP-Method-Override over the
 * real method, unzips a gzip body and picks the call from path and method; answers go out through
 * json, and failures through error as {"error":{code,message}}, with any RuntimeException becoming
 * a 400. The files map from id to local File is the shared state: idOf gives a file an id on first
 * sight, and update moves the entries of a renamed subtree. Upload sessions number from the same
 * nextId counter. Ids live only in memory, so they start again at each run.
 */
public class DriveStandIn {

    public static final String FOLDER = "application/vnd.google-apps.folder";
    private static final String[][] DOCS = {
            {".gdoc", "application/vnd.google-apps.document", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {".gsheet", "application/vnd.google-apps.spreadsheet", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {".gslides", "application/vnd.google-apps.presentation", "application/vnd.openxmlformats-officedocument.presentationml.presentation"}};
    private static final Pattern PARENT = Pattern.compile("'([^']+)'\\s+in\\s+parents");

    private final File root;
    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, File> files = new HashMap<>();
    private final Set<String> shared = new HashSet<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private int nextId;

    private static final class Upload {
        File target;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
    }

    public DriveStandIn(File root, int port) throws IOException {
        this.root = root;
        files.put("root", root);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getRootUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        DriveStandIn standIn = new DriveStandIn(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8766);
        System.out.println("Drive stand-in on " + standIn.getRootUrl() + " over " + args[0]);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String override = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            if (override != null) method = override;
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            // The client gzips request bodies
            boolean gzip = "gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding"));
            byte[] body = readAll(gzip ? new java.util.zip.GZIPInputStream(ex.getRequestBody()) : ex.getRequestBody());
            if (path.startsWith("/upload/drive/v3/files")) {
                upload(ex, method, path, query, body);
                return;
            }
            if (!path.startsWith("/drive/v3/files")) {
                error(ex, 404, "No such call: " + path);
                return;
            }
            String[] parts = path.substring("/drive/v3/files".length()).split("/");
            String id = parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : null;
            String sub = parts.length > 2 ? parts[2] : null;
            if (id == null) {
                if (method.equals("GET")) list(ex, query);
                else if (method.equals("POST")) create(ex, gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class));
                else error(ex, 405, method);
                return;
            }
            File file = files.get(id);
            if (file == null || !file.exists()) {
                error(ex, 404, "File not found: " + id);
                return;
            }
            if (sub == null && method.equals("GET")) {
                if ("media".equals(query.get("alt"))) media(ex, file);
                else json(ex, 200, describe(id, file));
            } else if ("export".equals(sub) && method.equals("GET")) {
                String[] doc = docOf(file);
                if (doc == null || !doc[2].equals(query.get("mimeType"))) error(ex, 403, "Export only supports Docs Editors files.");
                else media(ex, file);
            } else if ("copy".equals(sub) && method.equals("POST")) {
                copy(ex, file, gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class));
            } else if ("permissions".equals(sub) && method.equals("POST")) {
                JsonObject permission = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
                shared.add(id);
                permission.addProperty("kind", "drive#permission");
                permission.addProperty("id", "anyoneWithLink");
                json(ex, 200, permission);
            } else if (sub == null && method.equals("PATCH")) {
                update(ex, id, file, query, gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class));
            } else if (sub == null && method.equals("DELETE")) {
                delete(file);
                ex.sendResponseHeaders(204, -1);
                ex.close();
            } else {
                error(ex, 405, method + " " + path);
            }
        } catch (RuntimeException e) {
            error(ex, 400, String.valueOf(e.getMessage()));
        }
    }

    /**
     * Drive reads its whole query language and pages with nextPageToken; here only the first "'id'
     * in parents" term of q is read, and any other term is ignored. No page token is sent, and
     * children come back sorted by path.
     */
    private void list(HttpExchange ex, Map<String, String> query) throws IOException {
        String q = query.get("q");
        Matcher m = PARENT.matcher(q == null ? "" : q);
        String parentId = m.find() ? m.group(1) : "root";
        File parent = files.get(parentId);
        if (parent == null || !parent.isDirectory()) {
            error(ex, 404, "File not found: " + parentId);
            return;
        }
        List<JsonObject> list = new ArrayList<>();
        File[] children = parent.listFiles();
        if (children != null) {
            java.util.Arrays.sort(children);
            for (File child : children) list.add(describe(idOf(child), child));
        }
        JsonObject result = new JsonObject();
        result.addProperty("kind", "drive#fileList");
        result.add("files", gson.toJsonTree(list));
        json(ex, 200, result);
    }

    private void create(HttpExchange ex, JsonObject meta) throws IOException {
        File target = target(meta, null);
        // Drive also creates metadata-only files of any type; here only a folder can be made
        // without media, and any other type is refused with a 400.
        if (!FOLDER.equals(str(meta, "mimeType"))) {
            error(ex, 400, "Media is required to create a file.");
            return;
        }
        if (!target.mkdir()) {
            error(ex, 500, "Can't create " + target.getName());
            return;
        }
        json(ex, 200, describe(idOf(target), target));
    }

    private void upload(HttpExchange ex, String method, String path, Map<String, String> query, byte[] body) throws IOException {
        if (method.equals("POST") && "resumable".equals(query.get("uploadType"))) {
            JsonObject meta = body.length == 0 ? new JsonObject() : gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            Upload upload = new Upload();
            upload.target = target(meta, null);
            String session = String.valueOf(++nextId);
            uploads.put(session, upload);
            ex.getResponseHeaders().add("Location", getRootUrl() + "upload/drive/v3/files?uploadType=resumable&upload_id=" + session);
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return;
        }
        Upload upload = uploads.get(query.get("upload_id"));
        // Drive also takes simple and multipart uploads; here only a resumable session and its
        // PUTs are served.
        if (!method.equals("PUT") || upload == null) {
            error(ex, 400, "Only resumable uploads are served");
            return;
        }
        upload.data.write(body);
        // Content-Range: bytes <first>-<last>/<total>, or bytes */<total>
        String range = ex.getRequestHeaders().getFirst("Content-Range");
        String total = range == null ? "*" : range.substring(range.indexOf('/') + 1);
        if (total.equals("*") || upload.data.size() < Long.parseLong(total)) {
            ex.getResponseHeaders().add("Range", "bytes=0-" + (upload.data.size() - 1));
            ex.sendResponseHeaders(308, -1);
            ex.close();
            return;
        }
        uploads.remove(query.get("upload_id"));
        Files.write(upload.target.toPath(), upload.data.toByteArray());
        json(ex, 200, describe(idOf(upload.target), upload.target));
    }

    private void copy(HttpExchange ex, File source, JsonObject meta) throws IOException {
        if (source.isDirectory()) {
            error(ex, 403, "Folders can't be copied.");
            return;
        }
        if (str(meta, "name") == null) meta.addProperty("name", "Copy of " + source.getName());
        File target = target(meta, source.getParentFile());
        Files.copy(source.toPath(), target.toPath());
        json(ex, 200, describe(idOf(target), target));
    }

    private void update(HttpExchange ex, String id, File file, Map<String, String> query, JsonObject meta) throws IOException {
        File parent = file.getParentFile();
        // The removeParents parameter is never read: the file moves whenever addParents names a
        // folder. A rename keeps the .gdoc-style suffix, so a Google Doc stays a Doc.
        String add = query.get("addParents");
        if (add != null) {
            parent = files.get(add);
            if (parent == null || !parent.isDirectory()) {
                error(ex, 404, "File not found: " + add);
                return;
            }
        }
        String name = meta == null ? null : str(meta, "name");
        File target = new File(parent, name != null ? name + suffixOf(file) : file.getName());
        if (!target.equals(file)) {
            if (target.exists() || !file.renameTo(target)) {
                error(ex, 409, "Can't move " + file.getName() + " to " + target.getName());
                return;
            }
            String from = file.getPath();
            for (Map.Entry<String, File> entry : files.entrySet()) {
                String p = entry.getValue().getPath();
                if (p.equals(from) || p.startsWith(from + File.separator)) {
                    entry.setValue(new File(target.getPath() + p.substring(from.length())));
                }
            }
        }
        json(ex, 200, describe(id, target));
    }

    private void delete(File file) throws IOException {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        Files.delete(file.toPath());
    }

    private void media(HttpExchange ex, File file) throws IOException {
        if (file.isDirectory()) {
            error(ex, 403, "Only files with binary content can be downloaded.");
            return;
        }
        long length = file.length();
        long first = 0, last = length - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        // Only the bytes=first-last and bytes=first- forms are read. A suffix range such as
        // bytes=-500, which HTTP allows, fails to parse and ends as a 400.
        if (range != null && range.startsWith("bytes=") && length > 0) {
            String[] ends = range.substring(6).split("-", -1);
            first = Long.parseLong(ends[0]);
            if (!ends[1].isEmpty()) last = Math.min(last, Long.parseLong(ends[1]));
            ex.getResponseHeaders().add("Content-Range", "bytes " + first + "-" + last + "/" + length);
        }
        byte[] data = new byte[(int) Math.max(0, last - first + 1)];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(first);
            in.readFully(data);
        }
        ex.getResponseHeaders().add("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(range != null && length > 0 ? 206 : 200, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /** The file that metadata names: its name in its first parent (else {@code defaultParent}, else the root). */
    private File target(JsonObject meta, File defaultParent) {
        File parent = defaultParent == null ? root : defaultParent;
        if (meta.has("parents") && meta.getAsJsonArray("parents").size() > 0) {
            parent = files.get(meta.getAsJsonArray("parents").get(0).getAsString());
            if (parent == null || !parent.isDirectory()) throw new IllegalArgumentException("No such parent folder");
        }
        String name = str(meta, "name");
        if (name == null || name.isEmpty() || name.contains("/") || name.equals("..")) throw new IllegalArgumentException("Bad name: " + name);
        for (String[] doc : DOCS) {
            if (doc[1].equals(str(meta, "mimeType"))) name += doc[0];
        }
        File target = new File(parent, name);
        // Drive lets a folder hold several items with one name; here the name must be free on
        // disk, else a 400.
        if (target.exists()) throw new IllegalArgumentException(name + " already exists");
        return target;
    }

    private String idOf(File file) {
        for (Map.Entry<String, File> entry : files.entrySet()) {
            if (entry.getValue().equals(file)) return entry.getKey();
        }
        String id = "f" + (++nextId);
        files.put(id, file);
        return id;
    }

    /**
     * The fields parameter is never read: every answer carries this fixed set, whatever fields the
     * client asked Drive for.
     */
    private JsonObject describe(String id, File file) {
        JsonObject o = new JsonObject();
        String[] doc = docOf(file);
        String name = file.getName();
        o.addProperty("kind", "drive#file");
        o.addProperty("id", id);
        o.addProperty("name", doc == null ? name : name.substring(0, name.length() - doc[0].length()));
        o.addProperty("mimeType", file.isDirectory() ? FOLDER : doc != null ? doc[1] : mimeOf(name));
        if (!id.equals("root")) {
            o.add("parents", gson.toJsonTree(new String[]{idOf(file.getParentFile())}));
        }
        if (file.isFile() && doc == null) o.addProperty("size", String.valueOf(file.length()));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        o.addProperty("modifiedTime", format.format(new Date(file.lastModified())));
        if (shared.contains(id)) o.addProperty("webViewLink", getRootUrl() + "file/d/" + id + "/view?usp=sharing");
        return o;
    }

    private static String[] docOf(File file) {
        for (String[] doc : DOCS) {
            if (file.isFile() && file.getName().endsWith(doc[0]) && file.getName().length() > doc[0].length()) return doc;
        }
        return null;
    }

    private static String suffixOf(File file) {
        String[] doc = docOf(file);
        return doc == null ? "" : doc[0];
    }

    private static String mimeOf(String name) {
        String type = java.net.URLConnection.guessContentTypeFromName(name);
        return type != null ? type : "application/octet-stream";
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private void json(HttpExchange ex, int status, Object value) throws IOException {
        byte[] data = gson.toJson(value).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private void error(HttpExchange ex, int status, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", status);
        error.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.add("error", error);
        json(ex, status, o);
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
