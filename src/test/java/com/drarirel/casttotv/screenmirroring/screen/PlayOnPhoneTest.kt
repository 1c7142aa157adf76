/*
 * Robolectric tests that drive PlayMediaOnPhoneActivity over a two-item queue placed in the
 * Koin-provided MainViewModel. They check play and pause, next and previous with wrap-around, and
 * the cast icon handing the playing file to a StandInTv reached over loopback. setUp runs in a
 * fixed order: the TV is built first so its port can go into the "connectsdk.tvs" property before
 * DiscoveryManager is initialised, and Koin is started before the view model is fetched from it.
 * tearDown stops discovery, the cast server, Koin, the property and the TV, so no test inherits
 * another's state.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.app.Application
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import app.di.AppModules
import app.viewmodel.MainViewModel
import com.connectsdk.discovery.DiscoveryManager
import com.drarirel.casttotv.screenmirroring.R
import java.io.File
import media.MediaItem
import media.server.CastServer
import media.server.CastServerTest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tvstandin.StandInTv

/** The queue played on the phone from the sheets' "play on phone", and handed on to a stand-in TV. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayOnPhoneTest {

    private lateinit var tv: StandInTv
    private lateinit var viewModel: MainViewModel
    private lateinit var queue: List<MediaItem>

    @Before
    fun setUp() {
        tv = StandInTv("Test TV", 0)
        // The value has the form name@host:port and is built from tv.port, so it points at
        // whatever port the TV is listening on; it must be set before the DiscoveryManager.init
        // call on the next line.
        System.setProperty("connectsdk.tvs", "Living room@127.0.0.1:${tv.port}")
        DiscoveryManager.init(RuntimeEnvironment.getApplication())
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(AppModules.module) }
        viewModel = KoinJavaComponent.get(MainViewModel::class.java)
        val dir = RuntimeEnvironment.getApplication().filesDir
        // Each file gets 1000 zero bytes, so the paths name real, non-empty files that the cast
        // server can serve.
        queue = listOf(
            MediaItem(File(dir, "first.mp4").apply { writeBytes(ByteArray(1000)) }.path, 60_000, "TYPE_VIDEO"),
            MediaItem(File(dir, "second.mp4").apply { writeBytes(ByteArray(1000)) }.path, 30_000, "TYPE_VIDEO"),
        )
        // Both values are set before any test builds the phone screen, which is why the screen
        // opens on queue[0].
        viewModel.mediaItemList.value = queue
        viewModel.currentMediaItem.value = queue[0]
    }

    @After
    fun tearDown() {
        DiscoveryManager.getInstance().stop()
        CastServer.stopServer()
        stopKoin()
        System.clearProperty("connectsdk.tvs")
        tv.stop()
    }

    /**
     * setup() takes the activity through create, start and resume, so the player is already
     * running when a test gets it.
     */
    private fun phoneScreen() = Robolectric.buildActivity(PlayMediaOnPhoneActivity::class.java).setup().get()

    /**
     * The Robolectric shadow records the path last given to the VideoView, which is what the
     * assertions compare against the queue.
     */
    private fun PlayMediaOnPhoneActivity.video() = shadowOf(findViewById<VideoView>(R.id.video))

    @Test
    fun videoPlaysOnThePhoneAndPauses() {
        val activity = phoneScreen()
        assertEquals(queue[0].path, activity.video().videoPath)
        // Playback starts at setup, with no tap on ic_play.
        assertTrue(activity.binding.video.isPlaying)

        // ic_play toggles: the first click pauses and the second resumes.
        activity.findViewById<View>(R.id.ic_play).performClick()
        assertFalse(activity.binding.video.isPlaying)
        activity.findViewById<View>(R.id.ic_play).performClick()
        assertTrue(activity.binding.video.isPlaying)
    }

    @Test
    fun nextAndPreviousGoThroughTheQueue() {
        val activity = phoneScreen()
        // Worked case: from index 0, next moves to index 1, so both the video path and the title
        // become second.mp4.
        activity.findViewById<View>(R.id.ic_next).performClick()
        assertEquals(queue[1].path, activity.video().videoPath)
        assertEquals("second.mp4", activity.findViewById<TextView>(R.id.tv_title).text.toString())

        // past the end of the queue it wraps round to the first item
        activity.findViewById<View>(R.id.ic_next).performClick()
        assertEquals(queue[0].path, activity.video().videoPath)
        // With two items, previous from index 0 wraps to the last item, index 1.
        activity.findViewById<View>(R.id.ic_previous).performClick()
        assertEquals(queue[1].path, activity.video().videoPath)
    }

    @Test
    fun castIconHandsThePlayingFileToTheTv() {
        CastServerTest.wifiOnLoopback(RuntimeEnvironment.getApplication())
        // search() fills deviceList; the first device found is connected, and the test waits for
        // isConnected to become true so that the screen opens with a connected TV.
        viewModel.search()
        viewModel.connectDevice(await { viewModel.deviceList.value?.firstOrNull() }!!)
        await { viewModel.isConnected.value?.takeIf { it } }
        val activity = phoneScreen()

        // The cast icon starts PlayMediaActivity rather than sending the file itself. Only after
        // that activity is built from the captured intent does the TV receive the file.
        activity.findViewById<View>(R.id.iv_casting).performClick()
        val remote = shadowOf(activity).nextStartedActivity
        assertEquals(PlayMediaActivity::class.java.name, remote.component!!.className)
        Robolectric.buildActivity(PlayMediaActivity::class.java, remote).setup()
        val url = await { JSONObject(tv.status()).optString("url").takeIf { it.endsWith(queue[0].path) } }
        assertTrue(url!!.startsWith("http://127.0.0.1:"))
    }
}
