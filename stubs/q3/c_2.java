/*
 * Fetches the page on the calling thread (any status but 200 fails), cuts out the brace-balanced
 * JSON object after the marker, and keys each format that has a plain url by itag in a
 * SparseArray, taking extension from mimeType, height (-1 for audio) and sample rate; title and
 * last thumbnail make the metadata, and c() gets both through a main-thread post, with null files
 * when the marker is missing or fetching or parsing fails.
 */
package q3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the YouTube extractor library (not served). execute(pageUrl) fetches the watch page, reads the
 * player response JSON that the page embeds ("ytInitialPlayerResponse = {...};"), and hands its streams
 * (streamingData.formats and adaptiveFormats that carry a plain url), keyed by itag, with the title and last
 * thumbnail of videoDetails, to c() on the main thread; null streams when the page can't be read.
 */
public abstract class c_2 {
    private static final String MARKER = "ytInitialPlayerResponse";

    public c_2(Context context) {
    }

    public void execute(String pageUrl) {
        SparseArray<d_2> files = null;
        b_2 meta = null;
        try {
            JSONObject player = playerResponse(fetch(pageUrl));
            if (player != null) {
                files = new SparseArray<>();
                JSONObject streaming = player.optJSONObject("streamingData");
                if (streaming != null) {
                    add(files, streaming.optJSONArray("formats"));
                    add(files, streaming.optJSONArray("adaptiveFormats"));
                }
                JSONObject details = player.optJSONObject("videoDetails");
                if (details != null) {
                    String thumb = "";
                    JSONObject thumbnail = details.optJSONObject("thumbnail");
                    JSONArray thumbs = thumbnail == null ? null : thumbnail.optJSONArray("thumbnails");
                    if (thumbs != null && thumbs.length() > 0) {
                        thumb = thumbs.getJSONObject(thumbs.length() - 1).optString("url", "");
                    }
                    meta = new b_2(details.optString("title", ""), thumb);
                }
            }
        } catch (IOException | JSONException e) {
            files = null;
        }
        final SparseArray<d_2> result = files;
        final b_2 details = meta;
        new Handler(Looper.getMainLooper()).post(() -> c(result, details));
    }

    protected abstract void c(SparseArray<d_2> files, b_2 meta);

    private static void add(SparseArray<d_2> files, JSONArray formats) throws JSONException {
        if (formats == null) return;
        for (int i = 0; i < formats.length(); i++) {
            JSONObject f = formats.getJSONObject(i);
            String url = f.optString("url", "");
            if (url.isEmpty()) continue;
            String mime = f.optString("mimeType", "");
            int slash = mime.indexOf('/');
            int end = mime.indexOf(';');
            String ext = slash < 0 ? "" : mime.substring(slash + 1, end < 0 ? mime.length() : end).trim();
            int height = mime.startsWith("audio/") ? -1 : f.optInt("height", -1);
            int audio = f.optInt("audioSampleRate", 0);
            if (audio == 0) audio = parseInt(f.optString("audioSampleRate", "0"));
            int itag = f.optInt("itag", i);
            files.put(itag, new d_2(new a_2(itag, ext, height, audio), url));
        }
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JSONObject playerResponse(String page) throws JSONException {
        int at = page.indexOf(MARKER);
        if (at < 0) return null;
        int start = page.indexOf('{', at);
        if (start < 0) return null;
        int depth = 0;
        boolean inString = false;
        for (int i = start; i < page.length(); i++) {
            char ch = page.charAt(i);
            if (inString) {
                if (ch == '\\') i++;
                else if (ch == '"') inString = false;
            } else if (ch == '"') {
                inString = true;
            } else if (ch == '{') {
                depth++;
            } else if (ch == '}' && --depth == 0) {
                return new JSONObject(page.substring(start, i + 1));
            }
        }
        return null;
    }

    private static String fetch(String pageUrl) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(pageUrl).openConnection();
        try {
            if (connection.getResponseCode() != 200) throw new IOException("HTTP " + connection.getResponseCode());
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
