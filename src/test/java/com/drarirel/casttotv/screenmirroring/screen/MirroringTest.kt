package com.drarirel.casttotv.screenmirroring.screen

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.mirrorscreen.ScreenRecorder
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWifiInfo
import java.io.DataInputStream
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.Socket
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MirroringTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun smartTvOpensWirelessDisplaySettings() {
        val activity = Robolectric.buildActivity(MirroringActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.button_smart_tv).performClick()
        assertEquals("android.settings.WIFI_DISPLAY_SETTINGS", shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun browserOpensBrowserMirroringScreen() {
        val activity = Robolectric.buildActivity(MirroringActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.button_browser).performClick()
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

    @Test
    fun startServesFramesOverHttpAndStopClosesTheServer() {
        val app = RuntimeEnvironment.getApplication()
        // This device's Wi-Fi address is the loopback address.
        val wifiInfo = ShadowWifiInfo.newInstance()
        shadowOf(wifiInfo).setInetAddress(InetAddress.getLoopbackAddress())
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(wifiInfo)
        val recorder = Robolectric.buildService(ScreenRecorder::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, ScreenRecorder::class.java), recorder.get().onBind(Intent())
        )
        val activity = Robolectric.buildActivity(MirroringWebBrowserActivity::class.java).setup().get()
        val start = activity.findViewById<TextView>(R.id.button_start)

        start.performClick()
        val capture = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, Intent())
        shadowOf(Looper.getMainLooper()).idle()
        // Binding records the service's intent too; the start command follows it.
        val startCommand = generateSequence { shadowOf(app).nextStartedService }
            .first { it.action == ScreenRecorder.startAction }
        recorder.withIntent(startCommand).startCommand(0, 0)
        assertTrue(recorder.get().recording)

        val address = activity.findViewById<TextView>(R.id.tv_ip).text.toString()
        assertTrue(address, address.startsWith("http://127.0.0.1:"))
        val frame = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 1, 2, 3, 0xFF.toByte(), 0xD9.toByte())
        ScreenRecorder.jpegFrame = frame
        val connection = URL(address).openConnection() as HttpURLConnection
        connection.readTimeout = 5000
        assertEquals("multipart/x-mixed-replace; boundary=frame", connection.contentType)
        val stream = DataInputStream(connection.inputStream)
        val head = generateSequence { stream.readLine() }.takeWhile { it.isNotEmpty() }.toList()
        assertEquals(listOf("--frame", "Content-Type: image/jpeg", "Content-Length: 7"), head)
        val body = ByteArray(7)
        stream.readFully(body)
        assertArrayEquals(frame, body)

        start.performClick()
        assertEquals(activity.getString(R.string.start_mirroring), start.text.toString())
        assertFalse(recorder.get().recording)
        // The open stream ends and the address no longer answers.
        assertEquals(-1, generateSequence { stream.read() }.first { it == -1 })
        val port = URL(address).port
        assertTrue(runCatching { Socket("127.0.0.1", port) }.exceptionOrNull() is ConnectException)
        connection.disconnect()
    }

    @Test
    fun stopBeforeAnyStartLeavesTheRecorderIdle() {
        val recorder = Robolectric.buildService(ScreenRecorder::class.java).create()
        recorder.withIntent(Intent().setAction(ScreenRecorder.stopAction)).startCommand(0, 0)
        assertFalse(recorder.get().recording)
    }
}
