package com.drarirel.casttotv.screenmirroring.screen

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.connectdevice.ScanDevicesDialog
import com.connectsdk.discovery.DiscoveryManager
import com.drarirel.casttotv.screenmirroring.R
import java.io.File
import java.nio.ByteBuffer
import media.server.CastServer
import media.server.CastServerTest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import tvstandin.StandInTv

/** The home screen as the App starts it, with a stand-in TV on loopback. */
@RunWith(RobolectricTestRunner::class)
class HomeCastTest {

    private lateinit var tv: StandInTv
    private val files = mutableListOf<File>()

    @Before
    fun setUp() {
        tv = StandInTv("Test TV", 0)
        System.setProperty("connectsdk.tvs", "Living room@127.0.0.1:${tv.port}")
        CastServerTest.wifiOnLoopback(RuntimeEnvironment.getApplication())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() {
        DiscoveryManager.getInstance().stop()
        CastServer.stopServer()
        stopKoin()
        System.clearProperty("connectsdk.tvs")
        tv.stop()
        files.forEach { it.delete() }
    }

    private fun home(intent: Intent? = null) = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /** Taps the first TV that the open scan dialog lists. */
    private fun pickTheTv() {
        val dialog = ShadowDialog.getLatestDialog() as ScanDevicesDialog
        await { dialog.binding.rclRouter.takeIf { it.childCount > 0 } }!!.getChildAt(0).performClick()
    }

    @Test
    fun aTvConnectedFromTheCastCardIsNamedOnIt() {
        val main = home()
        main.findViewById<View>(R.id.ctr_cast).performClick()
        pickTheTv()
        val name = main.findViewById<TextView>(R.id.name_device)
        assertEquals("Test TV", await { name.text.toString().takeIf { it == "Test TV" } })
    }

    @Test
    fun aVideoSharedIntoHomeIsCastAndHomesMiniRemotePausesIt() {
        // an MP4 movie header of one minute, so the TV knows the video's length
        val clip = File.createTempFile("shared", ".mp4").also { files += it }
        clip.writeBytes(ByteArray(100) + ByteBuffer.allocate(24).put("mvhd".toByteArray()).putInt(0).putInt(0).putInt(0)
            .putInt(1000).putInt(60_000).array())
        val shared = Intent(Intent.ACTION_SEND).setType("video/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(clip))
        val main = home(shared)

        val videos = shadowOf(main).nextStartedActivity
        assertEquals(VideosActivity::class.java.name, videos.component!!.className)
        val list = Robolectric.buildActivity(VideosActivity::class.java, videos).setup().get()
        pickTheTv()
        val play = await { shadowOf(list).nextStartedActivity }!!
        assertEquals(PlayVideoActivity::class.java.name, play.component!!.className)
        Robolectric.buildActivity(PlayVideoActivity::class.java, play).setup()
        assertTrue(await { JSONObject(tv.status()).optString("url").takeIf { it.endsWith(clip.path) } } != null)

        await { main.isPlaying.takeIf { it } }
        main.findViewById<View>(R.id.ic_play_cast).performClick()
        assertEquals("Paused", await { JSONObject(tv.status()).getString("state").takeIf { it == "Paused" } })
    }

    @Test
    fun openingHomeGoesToTheEventLog() {
        home()
        assertTrue(ShadowLog.getLogsForTag("AnalyticsLogger").any { it.msg == "App: Main_OnCreate" })
    }
}
