package whisper.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import api.PlayerDevice;
import api.PlayerDiscovery;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import model.PlayerStatus;
import model.StatusListener;
import playerstandin.StandInPlayer;

/** The controller finds a stand-in Fire TV-type player on loopback over mDNS and drives it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WhisperPlayControllerTest {
    /**
     * Created and shut down for each test by start() and stop().
     */
    private StandInPlayer player;
    private HttpServer media;
    /**
     * Filled from the controller's discovery callback thread and drained by the tests with a timed
     * poll.
     */
    private final BlockingQueue<PlayerDevice> found = new LinkedBlockingQueue<PlayerDevice>();

    @Before
    public void start() throws Exception {
        // Set before the player and controller are created, so both start after the loopback host
        // is in place.
        System.setProperty("whisperlink.inet.host", "127.0.0.1");
        player = new StandInPlayer("Test Fire TV").start();
        // a two-minute movie: its header's time scale is 1000 and its duration 120000
        final byte[] movie = ByteBuffer.allocate(1024).position(1000).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0)
                .putInt(1000).putInt(120000).array();
        // Port 0 lets the system choose a free port, which clipUrl reads back from getAddress().
        media = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        media.createContext("/clip.mp4", exchange -> {
            // The declared length equals movie.length (1024), matching the bytes written.
            exchange.sendResponseHeaders(200, movie.length);
            exchange.getResponseBody().write(movie);
            exchange.close();
        });
        media.start();
        // Only discoveries are recorded. A discovery failure therefore shows up as a null from
        // poll, which assertNotNull catches.
        WhisperPlayController.start(RuntimeEnvironment.getApplication(), StandInPlayer.PLAYER_SID, new PlayerDiscovery.Listener() {
            @Override
            public void playerDiscovered(PlayerDevice device) {
                found.add(device);
            }

            @Override
            public void playerLost(PlayerDevice device) {
            }

            @Override
            public void discoveryFailure() {
            }
        });
    }

    @After
    public void stop() throws Exception {
        // The controller is stopped before the player it drives.
        WhisperPlayController.stop();
        player.shutdown();
        media.stop(0);
    }

    private String clipUrl() {
        return "http://127.0.0.1:" + media.getAddress().getPort() + "/clip.mp4";
    }

    @Test(timeout = 60000)
    public void standInPlayerIsDiscovered() throws Exception {
        // poll returns null if nothing arrives within 30 seconds. The test's 60-second timeout
        // bounds the whole run.
        PlayerDevice device = found.poll(30, TimeUnit.SECONDS);
        assertNotNull(device);
        assertEquals(player.device.uuid, device.getId());
        assertEquals("Test Fire TV", device.getName());
    }

    @Test(timeout = 90000)
    public void commandsReachThePlayerAndItsStatusFollows() throws Exception {
        PlayerDevice device = found.poll(30, TimeUnit.SECONDS);
        // get() waits until the player has accepted the URL. The asserted duration comes only from
        // the served header: 120000 units at 1000 per second is 120 s, reported as 120000.
        device.setMediaUrl(clipUrl(), "video/mp4").get();
        assertEquals(PlayerStatus.State.Playing, device.getStatus().get().state);
        assertEquals(120000L, (long) device.getDuration().get());
        assertEquals(clipUrl(), device.getMediaInfo().get().source);

        device.pause().get();
        assertEquals(PlayerStatus.State.Paused, device.getStatus().get().state);
        // The seek happens while paused, so the position read back stays exactly 30000.
        device.seek(30000).get();
        assertEquals(30000L, (long) device.getPosition().get());
        device.play().get();
        assertEquals(PlayerStatus.State.Playing, device.getStatus().get().state);
        device.stop().get();
        // After stop, the player reports no source at all rather than Paused.
        assertEquals(PlayerStatus.State.NoSource, device.getStatus().get().state);
    }

    @Test(timeout = 90000)
    public void statusListenerHearsAChange() throws Exception {
        final PlayerDevice device = found.poll(30, TimeUnit.SECONDS);
        device.setMediaUrl(clipUrl(), "video/mp4").get();
        // Only the second listener feeds this queue. The first state it hears must be Paused, so
        // no other change may reach it between registration and the pause.
        final BlockingQueue<PlayerStatus.State> heard = new LinkedBlockingQueue<PlayerStatus.State>();
        // one that stops listening once paused, ahead of the other, which still hears the pause
        device.addStatusListener(new StatusListener() {
            @Override
            public void onStatusChange(PlayerStatus status, long position) {
                if (status.state == PlayerStatus.State.Paused) {
                    // Removes itself from inside its own notification. The returned future is not
                    // waited on.
                    device.removeStatusListener(this);
                }
            }
        }).get();
        device.addStatusListener(new StatusListener() {
            @Override
            public void onStatusChange(PlayerStatus status, long position) {
                heard.add(status.state);
            }
        }).get();
        // Both registrations were awaited above, so both listeners are in place before the pause.
        device.pause().get();
        assertEquals(PlayerStatus.State.Paused, heard.poll(30, TimeUnit.SECONDS));
    }
}
