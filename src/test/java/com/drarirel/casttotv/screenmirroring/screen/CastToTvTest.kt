package com.drarirel.casttotv.screenmirroring.screen

import android.app.Application
import android.os.Looper
import app.di.AppModules
import app.viewmodel.MainViewModel
import com.connectsdk.discovery.DiscoveryManager
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.AudioModel
import com.drarirel.casttotv.screenmirroring.model.ImageModel
import com.drarirel.casttotv.screenmirroring.model.VideoModel
import java.io.File
import media.MediaItem
import java.nio.ByteBuffer
import java.time.Duration
import media.server.CastServer
import media.server.CastServerTest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowDialog
import tvstandin.StandInTv

/** Casts from the player screens to a stand-in TV on loopback, through the app's own media server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CastToTvTest {

    private lateinit var tv: StandInTv
    private lateinit var viewModel: MainViewModel
    /**
     * Every file that mediaFile makes is added here, so tearDown can delete it whatever the test's
     * outcome.
     */
    private val files = mutableListOf<File>()

    @Before
    fun setUp() {
        tv = StandInTv("Test TV", 0)
        System.setProperty("connectsdk.tvs", "Living room@127.0.0.1:${tv.port}")
        DiscoveryManager.init(RuntimeEnvironment.getApplication())
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules.module)
        }
        CastServerTest.wifiOnLoopback(RuntimeEnvironment.getApplication())
        viewModel = KoinJavaComponent.get(MainViewModel::class.java)
        viewModel.search()
        // await yields null if no device shows up within about 10 s, and !! then fails setUp.
        viewModel.connectDevice(await { viewModel.deviceList.value?.firstOrNull() }!!)
        await { viewModel.isConnected.value?.takeIf { it } }
    }

    @After
    fun tearDown() {
        DiscoveryManager.getInstance().stop()
        CastServer.stopServer()
        // Stopping Koin lets the next test's startKoin begin with no context already started.
        stopKoin()
        System.clearProperty("connectsdk.tvs")
        tv.stop()
        files.forEach { it.delete() }
    }

    /**
     * Each call fetches a fresh status, so two calls in one assertion may see different moments.
     */
    private fun tv() = JSONObject(tv.status())

    /**
     * If the value never equals expected within about 10 s, the status is read once more, so the
     * failure shows the actual value rather than null.
     */
    private fun awaitTv(key: String, expected: Any) =
        assertEquals(expected, await { tv().get(key).takeIf { it == expected } } ?: tv().get(key))

    /** The TV's last fetch read the file's bytes, all of them. */
    private fun assertTvFetched(file: File) {
        // Equal length and equal CRC32 show that the TV's last fetch read the whole file
        // unchanged.
        assertEquals(file.length(), tv().getLong("bytes"))
        assertEquals(java.util.zip.CRC32().apply { update(file.readBytes()) }.value, tv().getLong("crc32"))
    }

    /** A two-minute clip cast from its player screen, playing on the TV. */
    private fun castClip(): PlayVideoActivity {
        val clip = mediaFile(".mp4", 120_000)
        val video = VideoModel(name = "Clip", path = clip.path, duration = 120_000)
        viewModel.videoList.value = listOf(video)
        viewModel.currentVideo.value = video
        val activity = Robolectric.buildActivity(PlayVideoActivity::class.java).setup().get()
        // The TV's Playing state, the cast url, the fetched bytes and then the view model's own
        // Playing are awaited in that order. The caller therefore gets a screen whose controls act
        // on a session already running.
        awaitTv("state", "Playing")
        assertTrue(tv().getString("url").endsWith(clip.path))
        assertTvFetched(clip)
        await { viewModel.playState.value?.takeIf { it.name == "Playing" } }
        return activity
    }

    /** A file whose bytes hold an MP4 movie header of the given duration, so the TV knows its length. */
    private fun mediaFile(suffix: String, durationMs: Int): File {
        // put and the five putInt calls fill the 24 bytes exactly: 4 for the name and 20 for the
        // ints, with durationMs last.
        val header = ByteBuffer.allocate(24).put("mvhd".toByteArray()).putInt(0).putInt(0).putInt(0)
            .putInt(1000).putInt(durationMs).array()
        // 1000 zero bytes come first, so the header starts 1000 bytes into the file.
        return File.createTempFile("cast", suffix).also { it.writeBytes(ByteArray(1000) + header); files += it }
    }

    @Test
    fun photoIsShownOnTheTv() {
        val photo = mediaFile(".jpg", 0)
        val image = ImageModel(path = photo.path, name = photo.name)
        viewModel.imageList.value = listOf(image)
        viewModel.currentImage.value = image
        Robolectric.buildActivity(ShowImageActivity::class.java).setup()
        val url = await { tv().optString("url").takeIf { it.endsWith(photo.path) } }
        // The TV fetches through the app's media server on loopback, so the url only ends with the
        // file's path.
        assertTrue(url!!.startsWith("http://127.0.0.1:"))
        awaitTv("state", "Playing")
        assertTvFetched(photo)
    }

    @Test
    fun aPhotoTappedInTheQueueStripIsShownOnTheTv() {
        val first = mediaFile(".jpg", 0)
        val second = mediaFile(".jpg", 0)
        val images = listOf(ImageModel(path = first.path, name = first.name), ImageModel(path = second.path, name = second.name))
        viewModel.imageList.value = images
        viewModel.currentImage.value = images[0]
        val activity = Robolectric.buildActivity(ShowImageActivity::class.java).setup().get()
        assertTrue(await { tv().optString("url").takeIf { it.endsWith(first.path) } } != null)

        val strip = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcv_queue_image)
        // Once laid out, the strip holds both photos. Tapping row 1, the second photo, must move
        // the TV to the second file.
        await { strip.takeIf { it.childCount == 2 } }!!.getChildAt(1).performClick()
        assertTrue(await { tv().optString("url").takeIf { it.endsWith(second.path) } } != null)
        assertTvFetched(second)
    }

    @Test
    fun videoIsCastPausedSeekedAndStopped() {
        val activity = castClip()
        // The TV reads back 120_000 ms, the duration written into the clip's header.
        assertEquals(120_000L, tv().getLong("duration"))

        // ic_play toggles, and the clip is playing, so this tap pauses it.
        activity.findViewById<android.view.View>(R.id.ic_play).performClick()
        awaitTv("state", "Paused")

        // the screen polls the position every 200 ms; let it read the paused one
        settle()
        // Read after settle, so the fast forward below starts from the same paused position the
        // screen holds.
        val before = tv().getLong("position")
        activity.findViewById<android.view.View>(R.id.ic_fast_forward).performClick()
        // One tap adds 10_000 ms. For example, paused at 3_000, the TV must report 13_000.
        assertEquals(before + 10_000, await { tv().getLong("position").takeIf { it > before } })

        activity.findViewById<android.view.View>(R.id.layout_stop).performClick()
        // Stop asks for confirmation first, and btn_yes on the latest dialog gives it.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_yes).performClick()
        awaitTv("state", "Unknown")
        assertEquals(JSONObject.NULL, tv().get("url"))
        assertTrue(await { activity.isFinishing.takeIf { it } } == true)
    }

    @Test
    fun seekBarDragSeeksToItsShareAndRewindGoesBackTenSeconds() {
        val activity = castClip()
        activity.findViewById<android.view.View>(R.id.ic_play).performClick()
        awaitTv("state", "Paused")

        val bar = activity.findViewById<android.widget.SeekBar>(R.id.seekbar_controller)
        // Calls the listener directly with fromUser true, as a drag would. Progress 50 must seek
        // to 60_000, half of the 120_000 ms clip.
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, 50, true)
        awaitTv("position", 60_000)
        // the screen polls the position every 200 ms; let it read the new one
        settle()
        activity.findViewById<android.view.View>(R.id.ic_rewind).performClick()
        // Rewind goes back 10_000 ms from 60_000.
        awaitTv("position", 50_000)
    }

    @Test
    fun holdingVolumeUpRaisesTheTvVolumeUntilReleased() {
        val activity = castClip()
        val up = activity.findViewById<android.view.View>(R.id.ic_up)
        // ACTION_DOWN at time 0 and ACTION_UP at 1000 frame one second of holding. The looper's
        // clock moves by that second in between, so the repeating steps run.
        up.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        up.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 1000, android.view.MotionEvent.ACTION_UP, 0f, 0f, 0))
        // the steps sent while it was held reach the TV
        Thread.sleep(500)
        val raised = tv().getInt("volume")
        // Only a lower bound is checked, since the number of steps sent in the held second can
        // vary.
        assertTrue(raised >= 55)

        // A further second of looper time after release must add no steps, so the volume stays at
        // the value read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        Thread.sleep(500)
        assertEquals(raised, tv().getInt("volume"))
    }

    @Test
    fun muteSilencesTheTvAndTheButtonThenOffersUnmute() {
        val activity = castClip()
        activity.findViewById<android.view.View>(R.id.layout_mute).performClick()
        // JSONObject.get returns a JSON true as the Boolean true, which is what awaitTv compares
        // with.
        awaitTv("mute", true)
        val label = activity.findViewById<android.widget.TextView>(R.id.txt_mute)
        assertEquals(activity.getString(R.string.unmute), await { label.text.toString().takeIf { it == activity.getString(R.string.unmute) } })
    }

    @Test
    fun aVideoPickedInTheQueueSheetIsCast() {
        val first = mediaFile(".mp4", 60_000)
        val second = mediaFile(".mp4", 60_000)
        val videos = listOf(VideoModel(name = "One", path = first.path), VideoModel(name = "Two", path = second.path))
        viewModel.videoList.value = videos
        viewModel.currentVideo.value = videos[0]
        val activity = Robolectric.buildActivity(PlayVideoActivity::class.java).setup().get()
        awaitTv("state", "Playing")

        activity.findViewById<android.view.View>(R.id.layout_queue).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The idle above commits the sheet's transaction, so it can be found by its class-name
        // tag.
        val sheet = activity.supportFragmentManager.findFragmentByTag(app.filemenu.CastBottomSheet::class.java.name)!!
        val rows = sheet.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcv_data)
        // Waits until both queue rows are laid out, then taps the second.
        await { rows.takeIf { it.childCount == 2 } }!!.getChildAt(1).performClick()
        assertTrue(await { tv().optString("url").takeIf { it.endsWith(second.path) } } != null)
        // The screen's title follows the item picked in the sheet.
        assertEquals("Two", activity.findViewById<android.widget.TextView>(R.id.txt_title).text.toString())
    }

    @Test
    fun audioIsCastAndNextAndPreviousGoThroughTheTracks() {
        val first = mediaFile(".mp3", 0)
        val second = mediaFile(".mp3", 0)
        val tracks = listOf(AudioModel(songName = "One", path = first.path), AudioModel(songName = "Two", path = second.path))
        viewModel.audioList.value = tracks
        viewModel.currentAudio.value = tracks[0]
        val activity = Robolectric.buildActivity(PlayAudioActivity::class.java).setup().get()
        assertTrue(await { tv().optString("url").takeIf { it.endsWith(first.path) } } != null)
        assertTvFetched(first)

        activity.findViewById<android.view.View>(R.id.ic_next).performClick()
        assertTrue(await { tv().optString("url").takeIf { it.endsWith(second.path) } } != null)
        assertTvFetched(second)
        assertEquals("Two", activity.findViewById<android.widget.TextView>(R.id.txt_title).text.toString())

        activity.findViewById<android.view.View>(R.id.ic_previous).performClick()
        assertTrue(await { tv().optString("url").takeIf { it.endsWith(first.path) } } != null)
    }

    @Test
    fun queueRemoteCastsTheItemAndNextGoesToTheFollowingOne() {
        val first = mediaFile(".mp4", 60_000)
        val second = mediaFile(".mp3", 0)
        // the first item's length is known to the TV alone, the second's to neither
        val queue = listOf(MediaItem(first.path, 0, "TYPE_VIDEO"), MediaItem(second.path, 0, "TYPE_AUDIO"))
        viewModel.mediaItemList.value = queue
        viewModel.currentMediaItem.value = queue[0]
        val activity = Robolectric.buildActivity(PlayMediaActivity::class.java).setup().get()
        assertTrue(await { tv().optString("url").takeIf { it.endsWith(first.path) } } != null)
        val length = activity.findViewById<android.widget.TextView>(R.id.txt_duration)
        // The first item carries 0, so the 01:00 shown is the 60_000 ms from the file's header.
        assertEquals("01:00", await { length.text.toString().takeIf { it == "01:00" } } ?: length.text.toString())

        activity.findViewById<android.view.View>(R.id.ic_next).performClick()
        assertTrue(await { tv().optString("url").takeIf { it.endsWith(second.path) } } != null)
        settle()
        // After settle, the second item's zero length shows as 00:00.
        assertEquals("00:00", length.text.toString())
    }

    @Test
    fun nextAndPreviousOfASongWhoseListIsNowEmptyKeepTheSong() {
        val track = mediaFile(".mp3", 0)
        val song = AudioModel(songName = "One", path = track.path)
        // the song, cast, was then deleted from its album's list
        viewModel.audioList.value = emptyList()
        viewModel.currentAudio.value = song
        val activity = Robolectric.buildActivity(PlayAudioActivity::class.java).setup().get()
        assertTrue(await { tv().optString("url").takeIf { it.endsWith(track.path) } } != null)

        activity.findViewById<android.view.View>(R.id.ic_next).performClick()
        activity.findViewById<android.view.View>(R.id.ic_previous).performClick()
        // With the list empty, both taps leave currentAudio on the same song.
        assertEquals(song, viewModel.currentAudio.value)
    }

    @Test
    fun queueRemoteSeeksThenForwardsAndRewindsFifteenSeconds() {
        val clip = mediaFile(".mp4", 60_000)
        // Here the item carries its own 60_000 ms, so the seek bar's share has a length to work
        // from.
        val queue = listOf(MediaItem(clip.path, 60_000, "TYPE_VIDEO"))
        viewModel.mediaItemList.value = queue
        viewModel.currentMediaItem.value = queue[0]
        val activity = Robolectric.buildActivity(PlayMediaActivity::class.java).setup().get()
        awaitTv("state", "Playing")
        await { viewModel.playState.value?.takeIf { it.name == "Playing" } }
        activity.findViewById<android.view.View>(R.id.ic_play).performClick()
        awaitTv("state", "Paused")

        val bar = activity.findViewById<android.widget.SeekBar>(R.id.seekbar_controller)
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, 50, true)
        // Progress 50 seeks to 30_000, half of 60_000. Forward then adds 15_000 to reach 45_000,
        // and rewind takes 15_000 off to return to 30_000.
        awaitTv("position", 30_000)
        // settle lets the screen's 200 ms position poll read each new position, so the next
        // relative seek starts from it.
        settle()
        activity.findViewById<android.view.View>(R.id.ic_fast_forward).performClick()
        awaitTv("position", 45_000)
        settle()
        activity.findViewById<android.view.View>(R.id.ic_rewind).performClick()
        awaitTv("position", 30_000)
    }

    @Test
    fun audioRemotesStopEndsTheTrackOnTheTvAndCloses() {
        val track = mediaFile(".mp3", 0)
        val tracks = listOf(AudioModel(songName = "One", path = track.path))
        viewModel.audioList.value = tracks
        viewModel.currentAudio.value = tracks[0]
        val activity = Robolectric.buildActivity(PlayAudioActivity::class.java).setup().get()
        awaitTv("state", "Playing")

        // Unlike on the video screen, no confirmation dialog is tapped before the TV is awaited to
        // stop.
        activity.findViewById<android.view.View>(R.id.layout_stop).performClick()
        awaitTv("state", "Unknown")
        assertEquals(JSONObject.NULL, tv().get("url"))
        assertTrue(await { activity.isFinishing.takeIf { it } } == true)
    }

    @Test
    fun castIconOfAConnectedTvAsksAndDisconnects() {
        val list = Robolectric.buildActivity(AudioActivity::class.java).setup().get()
        list.findViewById<android.view.View>(R.id.iv_casting).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog names the TV as it reports itself, Test TV, not by the Living room label in
        // the property.
        assertEquals("Test TV", dialog.findViewById<android.widget.TextView>(R.id.name).text.toString())

        dialog.findViewById<android.view.View>(R.id.btn_yes).performClick()
        assertEquals(false, await { viewModel.isConnected.value?.takeIf { !it } })
        assertEquals(JSONObject.NULL, tv().get("app"))
    }
}
