package app.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import app.device.service.Device;
import app.device.service.RemoteServiceClient;
import app.device.service.ServiceApi;
import app.device.service.ServiceDescription;
import app.error.HttpException;
import app.whisper.util.ServiceSnapshot;
import app.whisper.util.WhisperLinkUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import platform.core.PlatformConfig;
import platform.core.PlatformManager;
import platform.core.PluginPlatform;

/**
 * The platform's own device manager, reached as another device would reach it: a client call over
 * the WhisperLink HTTP handshake on the loopback inet route, answered by ServiceProcessor2.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WhisperLinkLoopbackTest {
    private PlatformManager manager;

    @Before
    public void startPlatform() throws Exception {
        System.setProperty("whisperlink.inet.host", "127.0.0.1");
        PluginPlatform options = new PluginPlatform(new PlatformConfig(RuntimeEnvironment.getApplication()));
        manager = options.createPlatformManager();
        manager.initialize(options);
        PlatformManager.instance = manager;
        manager.start();
    }

    @After
    public void stopPlatform() {
        manager.stop();
        PlatformManager.instance = null;
    }

    /** The same device under another uuid, so the snapshot goes out over its inet route. */
    private static Device remoteViewOfLocal() {
        Device remote = new Device(WhisperLinkUtil.getLocalDevice());
        remote.uuid = "remote-" + remote.uuid;
        return remote;
    }

    @Test(timeout = 30000)
    public void deviceManagerAnswersOverTheHttpHandshake() throws Exception {
        Device local = WhisperLinkUtil.getLocalDevice();
        assertTrue(local.routes.containsKey("inet"));

        ServiceSnapshot<ServiceApi, RemoteServiceClient> snapshot = WhisperLinkUtil.openInetConnection(remoteViewOfLocal());
        try {
            ServiceApi deviceManager = snapshot.connect();
            assertTrue(snapshot.transport instanceof WhisperLinkTransport);
            assertEquals(local.uuid, deviceManager.getFullDeviceInfo().uuid);
            ServiceDescription dm = deviceManager.getLocalService("amzn.dmgr");
            assertEquals(2, dm.version);
        } finally {
            snapshot.close();
        }
    }

    @Test(timeout = 30000)
    public void serviceTheRegistrarDoesNotHoldIsRefused() throws Exception {
        ServiceDescription unknown = new ServiceDescription();
        unknown.sid = "no.such.service";
        ServiceSnapshot<ServiceApi, RemoteServiceClient> snapshot =
                new ServiceSnapshot<ServiceApi, RemoteServiceClient>(remoteViewOfLocal(), unknown, new RemoteServiceClient.Factory());
        try {
            snapshot.connect();
            fail("a service the registrar does not hold must be refused");
        } catch (HttpException e) {
            assertNotEquals(200, e.getType());
        } finally {
            snapshot.close();
        }
    }
}
