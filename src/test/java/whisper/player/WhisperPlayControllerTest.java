package whisper.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import api.PlayerDevice;
import api.PlayerDiscovery;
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
import playerstandin.StandInPlayer;

/** The controller finds a stand-in Fire TV-type player on loopback over mDNS and drives it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WhisperPlayControllerTest {
    private StandInPlayer player;
    private final BlockingQueue<PlayerDevice> found = new LinkedBlockingQueue<PlayerDevice>();

    @Before
    public void start() throws Exception {
        System.setProperty("whisperlink.inet.host", "127.0.0.1");
        player = new StandInPlayer("Test Fire TV").start();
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
        WhisperPlayController.stop();
        player.shutdown();
    }

    @Test(timeout = 60000)
    public void standInPlayerIsDiscovered() throws Exception {
        PlayerDevice device = found.poll(30, TimeUnit.SECONDS);
        assertNotNull(device);
        assertEquals(player.device.uuid, device.getId());
        assertEquals("Test Fire TV", device.getName());
    }
}
