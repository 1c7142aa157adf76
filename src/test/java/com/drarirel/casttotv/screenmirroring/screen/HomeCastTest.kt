package com.drarirel.casttotv.screenmirroring.screen

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.connectdevice.ScanDevicesDialog
import com.connectsdk.discovery.DiscoveryManager
import com.drarirel.casttotv.screenmirroring.R
import java.io.File
import java.nio.ByteBuffer
import java.util.zip.CRC32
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
import org.robolectric.android.controller.ActivityController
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

    /** A file whose bytes hold an MP4 movie header of one minute, so the TV knows a video's length. */
    private fun mediaFile(suffix: String) = File.createTempFile("shared", suffix).also {
        it.writeBytes(ByteArray(100) + ByteBuffer.allocate(24).put("mvhd".toByteArray()).putInt(0).putInt(0).putInt(0)
            .putInt(1000).putInt(60_000).array())
        files += it
    }

    /**
     * Shares [file] typed [type] into home, as another app would: home opens [list], which casts it through [player]
     * (the scan dialog first, while no TV is connected). Returns home and the player.
     */
    private fun shareIntoHome(type: String, file: File, list: Class<out Activity>, player: Class<out Activity>):
        Pair<MainActivity, ActivityController<out Activity>> {
        val main = home(Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file)))
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(list.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(list, opened).setup().get()
        if (ShadowDialog.getLatestDialog()?.isShowing == true) pickTheTv()
        val play = await { shadowOf(screen).nextStartedActivity }!!
        assertEquals(player.name, play.component!!.className)
        return main to Robolectric.buildActivity(player, play).setup()
    }

    @Test
    fun aPhotoAVideoAndASongSharedWithTheirOwnTypesReachTheTv() {
        for ((type, list, player) in listOf(
            Triple("video/mp4", VideosActivity::class.java, PlayVideoActivity::class.java),
            Triple("image/jpeg", ImagesActivity::class.java, ShowImageActivity::class.java),
            Triple("audio/mpeg", AudioActivity::class.java, PlayAudioActivity::class.java),
        )) {
            val file = mediaFile("." + type.substringAfter('/'))
            val (_, screen) = shareIntoHome(type, file, list, player)
            val status = await { JSONObject(tv.status()).takeIf { it.optString("url").endsWith(file.path) } }
            assertTrue(type, status != null)
            assertEquals(type, file.length(), status!!.getLong("bytes"))
            assertEquals(type, CRC32().apply { update(file.readBytes()) }.value, status.getLong("crc32"))
            // back from the player, as a user goes on to share the next
            screen.pause().stop().destroy()
        }
    }

    @Test
    fun homesMiniRemoteShowsWhileAVideoIsCastPausesItAndOpensItsRemote() {
        val clip = mediaFile(".mp4")
        val (main, _) = shareIntoHome("video/mp4", clip, VideosActivity::class.java, PlayVideoActivity::class.java)
        await { main.isPlaying.takeIf { it } }

        tap(main.findViewById(R.id.ic_play_cast))
        assertEquals("Paused", await { JSONObject(tv.status()).getString("state").takeIf { it == "Paused" } })

        tap(main.findViewById(R.id.layout_control))
        val remote = shadowOf(main).nextStartedActivity
        assertEquals(PlayVideoActivity::class.java.name, remote.component!!.className)
        val screen = Robolectric.buildActivity(PlayVideoActivity::class.java, remote).setup().get()
        assertEquals(clip.name, screen.findViewById<TextView>(R.id.txt_title).text.toString())
    }

    @Test
    fun afterAVideoThenASongHomesMiniRemoteOpensTheSongsRemoteAndTheTvKeepsTheSong() {
        // back from the video's player, as a user goes on to share the song
        shareIntoHome("video/mp4", mediaFile(".mp4"), VideosActivity::class.java, PlayVideoActivity::class.java)
            .second.pause().stop().destroy()
        val song = mediaFile(".mpeg")
        val (main, _) = shareIntoHome("audio/mpeg", song, AudioActivity::class.java, PlayAudioActivity::class.java)
        await { JSONObject(tv.status()).takeIf { it.optString("url").endsWith(song.path) } }

        tap(main.findViewById(R.id.layout_control))
        val remote = shadowOf(main).nextStartedActivity
        assertEquals(PlayAudioActivity::class.java.name, remote.component!!.className)
        Robolectric.buildActivity(PlayAudioActivity::class.java, remote).setup()
        val status = await { JSONObject(tv.status()).takeIf { it.optString("state") == "Playing" } }!!
        assertTrue(status.getString("url").endsWith(song.path))
    }

    @Test
    fun openingHomeGoesToTheEventLog() {
        home()
        assertTrue(ShadowLog.getLogsForTag("AnalyticsLogger").any { it.msg == "App: Main_OnCreate" })
    }
}
