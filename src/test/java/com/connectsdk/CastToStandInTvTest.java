package com.connectsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import tvstandin.StandInTv;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CastToStandInTvTest {

    private StandInTv tv;
    private HttpServer media;

    @Before
    public void setUp() throws Exception {
        tv = new StandInTv("Test TV", 0);
        media = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        media.createContext("/clip.mp4", exchange -> {
            byte[] clip = new byte[64];
            exchange.sendResponseHeaders(200, clip.length);
            exchange.getResponseBody().write(clip);
            exchange.close();
        });
        media.start();
        System.setProperty("connectsdk.tvs", "Living room@127.0.0.1:" + tv.getPort());
    }

    @After
    public void tearDown() {
        DiscoveryManager.getInstance().stop();
        System.clearProperty("connectsdk.tvs");
        media.stop(0);
        tv.stop();
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 400 && value.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return value.get();
    }

    @Test
    public void foundTvConnectsAndPlaysMediaServedHere() throws Exception {
        AtomicReference<ConnectableDevice> found = new AtomicReference<>();
        DiscoveryManager.init(RuntimeEnvironment.getApplication());
        DiscoveryManager manager = DiscoveryManager.getInstance();
        manager.registerDefaultDeviceTypes();
        manager.addListener(new DiscoveryManagerListener() {
            public void onDeviceAdded(DiscoveryManager m, ConnectableDevice device) { found.set(device); }
            public void onDeviceUpdated(DiscoveryManager m, ConnectableDevice device) { }
            public void onDeviceRemoved(DiscoveryManager m, ConnectableDevice device) { }
            public void onDiscoveryFailed(DiscoveryManager m, ServiceCommandError error) { }
        });
        manager.start();
        ConnectableDevice device = await(found::get);
        assertEquals("Living room", device.getFriendlyName());
        assertEquals("Test TV", device.getModelName());

        AtomicReference<Object> ready = new AtomicReference<>();
        device.addListener(new ConnectableDeviceListener() {
            public void onDeviceReady(ConnectableDevice d) { ready.set(d); }
            public void onDeviceDisconnected(ConnectableDevice d) { }
            public void onPairingRequired(ConnectableDevice d, DeviceService s, DeviceService.PairingType t) { }
            public void onCapabilityUpdated(ConnectableDevice d, List<String> added, List<String> removed) { }
            public void onConnectionFailed(ConnectableDevice d, ServiceCommandError error) { ready.set(error); }
        });
        device.connect();
        assertEquals(device, await(ready::get));

        AtomicReference<Object> launched = new AtomicReference<>();
        String url = "http://127.0.0.1:" + media.getAddress().getPort() + "/clip.mp4";
        device.getCapability(MediaPlayer.class).playMedia(url, "video/mp4", "Clip", "", "", false,
                new MediaPlayer.LaunchListener() {
                    public void onSuccess(MediaPlayer.MediaLaunchObject object) { launched.set(object); }
                    public void onError(ServiceCommandError error) { launched.set(error); }
                });
        MediaControl control = ((MediaPlayer.MediaLaunchObject) await(launched::get)).mediaControl;
        AtomicReference<Object> state = new AtomicReference<>();
        control.getPlayState(new MediaControl.PlayStateListener() {
            public void onSuccess(MediaControl.PlayStateStatus status) { state.set(status); }
            public void onError(ServiceCommandError error) { state.set(error); }
        });
        assertEquals(MediaControl.PlayStateStatus.Playing, await(state::get));
    }
}
