/*
 * Runs device discovery end to end under Robolectric. A StandInTv on loopback is named through the
 * connectsdk.tvs system property, and devices that discovery finds are fed into the MainViewModel
 * taken from Koin. The test then connects to the TV and asks it to play a clip served by a local
 * HttpServer. await polls the view model's LiveData values while draining the main looper, since
 * results are posted there. tearDown stops discovery, Koin and both servers, and clears the
 * property.
 */
package com.connectsdk

import android.app.Application
import android.os.Looper
import app.di.AppModules
import app.viewmodel.MainViewModel
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.capability.MediaControl.PlayStateStatus
import com.connectsdk.service.command.ServiceCommandError
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tvstandin.StandInTv

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CastToStandInTvTest {

    private lateinit var tv: StandInTv
    private lateinit var media: HttpServer

    @Before
    fun setUp() {
        tv = StandInTv("Test TV", 0)
        // Port 0 asks the system for a free port; the real one is read back from media.address
        // when the clip URL is built.
        media = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        media.createContext("/clip.mp4") { exchange ->
            exchange.sendResponseHeaders(200, 64)
            exchange.responseBody.use { it.write(ByteArray(64)) }
        }
        media.start()
        // The entry reads name@host:port, and the part before @ becomes the device's friendlyName,
        // as the "Living room" assertion shows.
        System.setProperty("connectsdk.tvs", "Living room@127.0.0.1:${tv.port}")
        // Koin has to be running before the test asks KoinJavaComponent for MainViewModel;
        // stopKoin in tearDown lets the next test start it again.
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules.module)
        }
    }

    @After
    fun tearDown() {
        // DiscoveryManager is a singleton, so it is stopped here to keep it from running on into
        // the next test.
        DiscoveryManager.getInstance().stop()
        stopKoin()
        System.clearProperty("connectsdk.tvs")
        media.stop(0)
        tv.stop()
    }

    private fun <T> await(value: () -> T?): T? {
        // Up to 400 tries 25 ms apart, about 10 seconds; after that one last read is returned,
        // possibly null, and the caller's !! or assertion fails.
        repeat(400) {
            // A non-null value returns from await itself, since repeat and let are inline.
            value()?.let { return it }
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return value()
    }

    @Test
    fun foundTvConnectsAndPlaysMediaServedHere() {
        val viewModel = KoinJavaComponent.get<MainViewModel>(MainViewModel::class.java)
        DiscoveryManager.init(RuntimeEnvironment.getApplication())
        val manager = DiscoveryManager.getInstance()
        manager.registerDefaultDeviceTypes()
        manager.addListener(object : DiscoveryManagerListener {
            override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {
                // Each device found goes into the view model's list, which the test reads below.
                viewModel.addDevice(device!!)
            }
            override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {}
            override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {}
            override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {}
        })
        manager.start()
        // Only one TV is configured, so the first device is that one; its modelName matches the
        // name passed to StandInTv.
        val device = await { viewModel.deviceList.value?.firstOrNull() }!!
        assertEquals("Living room", device.friendlyName)
        assertEquals("Test TV", device.modelName)

        viewModel.connectDevice(device)
        // takeIf turns false into null, so await keeps polling until the connection is reported
        // true.
        await { viewModel.isConnected.value?.takeIf { it } }
        viewModel.playUrl("http://127.0.0.1:${media.address.port}/clip.mp4", "video/mp4", {}, {})
        // Unknown counts as no answer yet, so await waits for the first real play state, which
        // must be Playing.
        assertEquals(PlayStateStatus.Playing, await { viewModel.playState.value?.takeIf { it != PlayStateStatus.Unknown } })
    }
}
