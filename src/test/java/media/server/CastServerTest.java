/*
 * Robolectric test of the local HTTP server that casts a file. It puts the emulated Wi-Fi on
 * loopback, writes a 200,000-byte temp file, starts a cast, and fetches the file over HTTP at the
 * prefix handed to onReady followed by the file's absolute path. It expects 200 for the whole
 * file, 206 with a Content-Range for a byte range, 416 for an empty range, and 404 both for a
 * missing file and for an existing file that was never cast. It then casts a second file whose
 * name holds a space and a "%". The server is static state, so tearDown stops it after each test.
 */
package media.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CastServerTest {

    /**
     * Runs after each test, so a cast started here does not carry over into the next test.
     */
    @After
    public void tearDown() {
        CastServer.stopServer();
    }

    /** Puts this machine's loopback address on the phone's Wi-Fi, the address the server reports. */
    public static void wifiOnLoopback(Context context) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @Test
    public void servesTheFileByPathWholeAndByRange() throws Exception {
        // setup() takes the activity through create, start and resume, so startCast gets a live
        // activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Must come before startCast, so the reported address is reachable from this JVM.
        wifiOnLoopback(activity);
        byte[] bytes = new byte[200_000];
        for (int i = 0; i < bytes.length; i++) {
            // Gives neighbouring bytes different values, so a range read from the wrong offset
            // fails the comparison unless the offset is off by a multiple of 256. For example,
            // bytes[100000] is (byte) 3100000, which is 96, and bytes[100001] is 127.
            bytes[i] = (byte) (i * 31);
        }
        File file = File.createTempFile("clip one", ".mp4");
        Files.write(file.toPath(), bytes);
        AtomicReference<String> ready = new AtomicReference<>();
        CastCallback callback = new CastCallback() {
            public void onReady(String ip) { ready.set(ip); }
            public void onServed(String url) { }
            public void onUnavailable() { }
        };
        CastServer.startCast(activity, file.getPath(), callback);
        // The URL is built right after startCast returns, so onReady must already have run by
        // then. The space in the "clip one" temp name is written as %20 by hand, because
        // java.net.URL does not escape it.
        String url = ready.get() + file.getPath().replace(" ", "%20");

        HttpURLConnection whole = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, whole.getResponseCode());
        assertArrayEquals(bytes, whole.getInputStream().readAllBytes());

        HttpURLConnection part = (HttpURLConnection) new URL(url).openConnection();
        // Range ends are inclusive, so 100000-100099 is 100 bytes. copyOfRange takes an exclusive
        // end, hence 100100.
        part.setRequestProperty("Range", "bytes=100000-100099");
        assertEquals(206, part.getResponseCode());
        assertEquals("bytes 100000-100099/200000", part.getHeaderField("Content-Range"));
        assertArrayEquals(Arrays.copyOfRange(bytes, 100000, 100100), part.getInputStream().readAllBytes());

        HttpURLConnection empty = (HttpURLConnection) new URL(url).openConnection();
        empty.setRequestProperty("Range", "bytes=");
        assertEquals(416, empty.getResponseCode());

        HttpURLConnection missing = (HttpURLConnection) new URL(ready.get() + file.getPath() + ".gone").openConnection();
        assertEquals(404, missing.getResponseCode());

        File other = File.createTempFile("other", ".txt");
        HttpURLConnection notCast = (HttpURLConnection) new URL(ready.get() + other.getPath()).openConnection();
        // The file exists but was not cast, so the server serves only the cast file and not
        // arbitrary paths.
        assertEquals(404, notCast.getResponseCode());
        other.delete();
        file.delete();

        // a name with a "%", its URL the path as the app sends it to the TV
        File percent = new File(file.getParentFile(), "clip 100%.mp4");
        Files.write(percent.toPath(), bytes);
        // A second startCast on the same running server with the same callback, which sets ready
        // again.
        CastServer.startCast(activity, percent.getPath(), callback);
        // The raw path is used here, with its space and "%" unescaped, and the server is still
        // expected to answer 200.
        HttpURLConnection named = (HttpURLConnection) new URL(ready.get() + percent.getPath()).openConnection();
        assertEquals(200, named.getResponseCode());
        assertArrayEquals(bytes, named.getInputStream().readAllBytes());
        percent.delete();
    }
}
