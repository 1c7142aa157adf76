/*
 * Checks the mirroring screens under Robolectric: MirroringActivity's buttons open wireless
 * display settings, the browser mirroring screen and the tutorial, and MirroringWebBrowserActivity
 * drives the ScreenRecorder service. mirroringScreen sets the Wi-Fi address to loopback and binds
 * the activity to a created ScreenRecorder. startMirroring then clicks start, grants capture with
 * an AllowedProjection and delivers the recorder's start command by hand. The tests read frames
 * from the HTTP address shown, stop through the button or the projection's callback, rotate the
 * display, and expect a stopped server's port to refuse connections.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.hardware.display.DisplayManager
import android.media.projection.IMediaProjection
import android.media.projection.IMediaProjectionCallback
import android.media.projection.MediaProjectionManager
import android.net.wifi.WifiManager
import android.os.Binder
import android.os.Bundle
import android.os.Looper
import android.view.Surface
import android.view.View
import android.widget.TextView
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.mirrorscreen.ScreenRecorder
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.shadows.ShadowWifiInfo
import java.io.DataInputStream
import java.lang.reflect.Proxy
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.Socket
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MirroringTest {

    /**
     * Stops Koin after each test so no Koin context carries into the next one.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun smartTvOpensWirelessDisplaySettings() {
        val activity = Robolectric.buildActivity(MirroringActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.button_smart_tv).performClick()
        // Only the intent's action is checked, the system's wireless display settings action; no
        // component is named.
        assertEquals("android.settings.WIFI_DISPLAY_SETTINGS", shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun browserOpensBrowserMirroringScreen() {
        val activity = Robolectric.buildActivity(MirroringActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.button_browser).performClick()
        // Idling runs any work the click posted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            MirroringWebBrowserActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className
        )
    }

    @Test
    fun tutorialOpensFromMirroringAndGotItClosesIt() {
        val activity = Robolectric.buildActivity(MirroringActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.right_icon).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(TutorialMirroringActivity::class.java.name, opened.component!!.className)
        val tutorial = Robolectric.buildActivity(TutorialMirroringActivity::class.java, opened).setup().get()
        tutorial.findViewById<View>(R.id.button_got_it).performClick()
        assertTrue(tutorial.isFinishing)
    }

    /** What the system hands back once the user allows capture: a projection that keeps its callback and its stop. */
    private class AllowedProjection {
        /**
         * The callback passed to start, kept so a test can end the projection from outside through
         * its onStop.
         */
        var callback: IMediaProjectionCallback? = null
        var stopped = false
        /**
         * A dynamic proxy for IMediaProjection: start and stop calls are recorded and every call
         * returns null.
         */
        private val projection = Proxy.newProxyInstance(
            IMediaProjection::class.java.classLoader, arrayOf(IMediaProjection::class.java)
        ) { _, method, args ->
            if (method.name == "start") callback = args[0] as IMediaProjectionCallback
            if (method.name == "stop") stopped = true
            null
        } as IMediaProjection
        /**
         * The binder holds the proxy as its local interface under the stub's descriptor, so
         * IMediaProjection.Stub.asInterface on it gives back the proxy itself. It is stored under
         * EXTRA_MEDIA_PROJECTION, the extra MediaProjectionManager reads from the capture result.
         */
        val data: Intent = Intent().putExtras(Bundle().apply {
            putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION,
                Binder().apply { attachInterface(projection, IMediaProjection.Stub.DESCRIPTOR) })
        })
    }

    /** Start, allow, the recorder's start command and its 500 ms wait for the projection; answers the address shown. */
    private fun startMirroring(
        activity: MirroringWebBrowserActivity, recorder: ServiceController<ScreenRecorder>, allowed: AllowedProjection
    ): String {
        val app = RuntimeEnvironment.getApplication()
        activity.findViewById<TextView>(R.id.button_start).performClick()
        val capture = shadowOf(activity).nextStartedActivityForResult
        // Answers the capture request with RESULT_OK and the projection's data, as when the user
        // allows capture.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, allowed.data)
        shadowOf(Looper.getMainLooper()).idle()
        // Binding records the service's intent too; the start command follows it.
        val startCommand = generateSequence { shadowOf(app).nextStartedService }
            .first { it.action == ScreenRecorder.startAction }
        // A service made by buildService is not run by startService, so the command is delivered
        // to the same controller the activity is bound to.
        recorder.withIntent(startCommand).startCommand(0, 0)
        // Advancing the main looper's clock by 500 ms lets the recorder's wait end before
        // recording is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(recorder.get().recording)
        // The platform's own check (a callback before capture) passed and the display mirrors the screen.
        assertTrue(app.getSystemService(DisplayManager::class.java).displays
            .any { it.name == "ScreenStreamVirtualDisplay" })
        return activity.findViewById<TextView>(R.id.tv_ip).text.toString()
    }

    /**
     * The closed server's address stops answering; the kernel may still complete a connection until the server's
     * accept thread has let go of the port, a moment after the close.
     */
    private fun refuses(port: Int) =
        await { runCatching { Socket("127.0.0.1", port).close() }.exceptionOrNull() as? ConnectException } != null

    private fun mirroringScreen(): Pair<MirroringWebBrowserActivity, ServiceController<ScreenRecorder>> {
        val app = RuntimeEnvironment.getApplication()
        // This device's Wi-Fi address is the loopback address.
        val wifiInfo = ShadowWifiInfo.newInstance()
        shadowOf(wifiInfo).setInetAddress(InetAddress.getLoopbackAddress())
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(wifiInfo)
        val recorder = Robolectric.buildService(ScreenRecorder::class.java).create()
        // The activity's bindService receives this instance's binder, so the service the screen
        // binds to is the one the test starts and inspects.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, ScreenRecorder::class.java), recorder.get().onBind(Intent())
        )
        return Robolectric.buildActivity(MirroringWebBrowserActivity::class.java).setup().get() to recorder
    }

    @Test
    fun startServesFramesOverHttpAndStopClosesTheServer() {
        val (activity, recorder) = mirroringScreen()
        val allowed = AllowedProjection()
        val start = activity.findViewById<TextView>(R.id.button_start)

        val address = startMirroring(activity, recorder, allowed)
        assertTrue(address, address.startsWith("http://127.0.0.1:"))
        // Seven bytes, so the part header must say Content-Length: 7 and the body read must equal
        // them byte for byte.
        val frame = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 1, 2, 3, 0xFF.toByte(), 0xD9.toByte())
        ScreenRecorder.jpegFrame = frame
        val connection = URL(address).openConnection() as HttpURLConnection
        // A five-second read timeout makes a stalled stream fail the test instead of hanging it.
        connection.readTimeout = 5000
        assertEquals("multipart/x-mixed-replace; boundary=frame", connection.contentType)
        val stream = DataInputStream(connection.inputStream)
        // The lines before the first blank line are the part's boundary and headers; the frame
        // bytes follow.
        val head = generateSequence { stream.readLine() }.takeWhile { it.isNotEmpty() }.toList()
        assertEquals(listOf("--frame", "Content-Type: image/jpeg", "Content-Length: 7"), head)
        val body = ByteArray(7)
        stream.readFully(body)
        assertArrayEquals(frame, body)

        // A second click on the same button stops mirroring.
        start.performClick()
        assertEquals(activity.getString(R.string.start_mirroring), start.text.toString())
        assertFalse(recorder.get().recording)
        assertTrue(allowed.stopped)
        // The open stream ends and the address no longer answers.
        assertEquals(-1, generateSequence { stream.read() }.first { it == -1 })
        val port = URL(address).port
        assertTrue(refuses(port))
        connection.disconnect()
    }

    @Test
    fun projectionEndedFromOutsideStopsMirroringAsStopDoes() {
        val (activity, recorder) = mirroringScreen()
        val allowed = AllowedProjection()
        val address = startMirroring(activity, recorder, allowed)

        // The system ends the projection (e.g. its own "stop sharing").
        allowed.callback!!.onStop()
        // Idling runs whatever the callback posted before checking for the same end state as a
        // button stop: not recording, label reset, port refused.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(recorder.get().recording)
        assertEquals(activity.getString(R.string.start_mirroring),
            activity.findViewById<TextView>(R.id.button_start).text.toString())
        assertTrue(refuses(URL(address).port))
    }

    @Test
    fun aRotationHandsTheOneDisplayANewReaderAndStopStillEndsTheCapture() {
        val (activity, recorder) = mirroringScreen()
        val allowed = AllowedProjection()
        startMirroring(activity, recorder, allowed)
        // The recorder's display and its first surface are kept to compare after the rotation.
        val display = recorder.get().virtualDisplay!!
        val first = display.surface

        // The phone turns; the next frame the display draws is where the recorder sees it.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90)
        first.unlockCanvasAndPost(first.lockCanvas(null))
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one display with this name must exist, so the rotation replaced the surface
        // instead of adding a second display.
        assertEquals(1, RuntimeEnvironment.getApplication().getSystemService(DisplayManager::class.java).displays
            .count { it.name == "ScreenStreamVirtualDisplay" })
        assertNotSame(first, display.surface)

        // Stop after a rotation must still reach the projection.
        activity.findViewById<TextView>(R.id.button_start).performClick()
        assertFalse(recorder.get().recording)
        assertTrue(allowed.stopped)
    }

    @Test
    fun stopBeforeAnyStartLeavesTheRecorderIdle() {
        // Created but never bound or started: a stop command alone must leave recording false.
        val recorder = Robolectric.buildService(ScreenRecorder::class.java).create()
        recorder.withIntent(Intent().setAction(ScreenRecorder.stopAction)).startCommand(0, 0)
        assertFalse(recorder.get().recording)
    }
}
