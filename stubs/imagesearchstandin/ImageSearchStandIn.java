// Stand-in for the online image search service, which can't be reached here: a small HTTP/JSON server on loopback
// over a local folder of images. GET /search?q=<words>&offset=<n>&count=<n> answers a JSON array of
// {"photo": <url>, "url": <url>} for the images whose file names hold every word (case-insensitive), in name order,
// the page from offset; GET /image/<name> serves the image. Run on its own:
// java imagesearchstandin.ImageSearchStandIn <folder> [port]; the app's SearchImageCoroutine goes to the URL that the
// setting image_search.base_url (system property, else the environment variable IMAGE_SEARCH_BASE_URL) names,
// e.g. http://127.0.0.1:8767/ .
package imagesearchstandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ImageSearchStandIn {
    private final File folder;
    private final HttpServer server;

    public ImageSearchStandIn(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/search", this::search);
        server.createContext("/image/", this::image);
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
    }

    private void search(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String[] words = query.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
        int offset = parse(query.get("offset"), 0);
        int count = parse(query.get("count"), 30);
        List<String> names = new ArrayList<>();
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                String lower = name.toLowerCase(Locale.ROOT);
                if (!file.isFile() || !(lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                        || lower.endsWith(".gif") || lower.endsWith(".webp"))) {
                    continue;
                }
                boolean all = true;
                for (String word : words) {
                    if (!lower.contains(word)) all = false;
                }
                if (all) names.add(name);
            }
        }
        names.sort(null);
        StringBuilder result = new StringBuilder("[");
        String host = "http://127.0.0.1:" + getPort() + "/image/";
        for (int i = Math.max(offset, 0); i < names.size() && i < offset + count; i++) {
            String url = (host + names.get(i).replace(" ", "%20")).replace("\\", "\\\\").replace("\"", "\\\"");
            if (result.length() > 1) result.append(',');
            result.append("{\"photo\":\"").append(url).append("\",\"url\":\"").append(url).append("\"}");
        }
        result.append(']');
        send(exchange, 200, "application/json", result.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/image/".length());
        File file = new File(folder, name);
        if (name.contains("/") || !file.isFile()) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String type = Files.probeContentType(file.toPath());
        send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static int parse(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static void main(String[] args) throws IOException {
        ImageSearchStandIn server = new ImageSearchStandIn(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8767);
        System.out.println("image search stand-in on " + server.getBaseUrl());
    }
}
