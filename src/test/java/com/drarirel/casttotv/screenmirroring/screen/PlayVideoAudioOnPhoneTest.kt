/*
 * Robolectric tests for PlayVideoOnPhoneActivity and PlayAudioOnPhoneActivity as they are reached
 * from the Videos and audio lists. A row's more icon opens the FileFunctionSheet, its Play on
 * phone starts the player, and the player's cast icon plus an accept dialog hands the file to a
 * StandInTv. Every test builds on two VideoModel and two AudioModel entries that setUp writes into
 * MainViewModel, each backed by a 1000-byte file so that the TV's reported byte count can be
 * compared with the file's length. Tests that hand off call connectTv before opening a player.
 * tearDown resets the cast controller before it stops discovery, the server, Koin and the TV.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import app.belnolor.CastBaseActivity
import app.ui.binding.PhotoActivityBinding
import app.di.AppModules
import app.filemenu.FileFunctionSheet
import app.viewmodel.MainViewModel
import com.connectsdk.discovery.DiscoveryManager
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.AudioModel
import com.drarirel.casttotv.screenmirroring.model.VideoModel
import java.io.File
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import tvstandin.StandInTv

/** A phone video and a phone audio played on their own screens, and handed on to a stand-in TV from the cast icon. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayVideoAudioOnPhoneTest {

    private lateinit var tv: StandInTv
    private lateinit var viewModel: MainViewModel
    private lateinit var videos: List<VideoModel>
    private lateinit var audios: List<AudioModel>

    @Before
    fun setUp() {
        tv = StandInTv("Test TV", 0)
        // Built from tv.port after the TV exists and set before DiscoveryManager.init, so
        // discovery finds only this TV at its real port.
        System.setProperty("connectsdk.tvs", "Living room@127.0.0.1:${tv.port}")
        DiscoveryManager.init(RuntimeEnvironment.getApplication())
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(AppModules.module) }
        viewModel = KoinJavaComponent.get(MainViewModel::class.java)
        val dir = RuntimeEnvironment.getApplication().filesDir
        // This local helper writes 1000 zero bytes and returns the path, so "bytes" in the TV
        // status can be checked against File.length.
        fun file(name: String) = File(dir, name).apply { writeBytes(ByteArray(1000)) }.path
        videos = listOf(VideoModel("first.mp4", 60_000, file("first.mp4")), VideoModel("second.mp4", 30_000, file("second.mp4")))
        audios = listOf(
            AudioModel("First song", "Singer", file("first.mp3"), 200_000),
            AudioModel("Second song", "Singer", file("second.mp3"), 100_000),
        )
        // Both lists are set before any list screen is built; sheetOf relies on exactly two rows.
        viewModel.videoList.value = videos
        viewModel.audioList.value = audios
    }

    @After
    fun tearDown() {
        // The reset runs first, while Koin and the view model still exist; the safe call skips it
        // when no controller was made.
        viewModel.castController?.reset()
        DiscoveryManager.getInstance().stop()
        CastServer.stopServer()
        stopKoin()
        System.clearProperty("connectsdk.tvs")
        tv.stop()
    }

    /**
     * Both players put their media in a VideoView with the id video, audio included, so one lookup
     * serves both.
     */
    private fun View.path() = shadowOf(findViewById<VideoView>(R.id.video)).videoPath

    private fun View.click(id: Int) = findViewById<View>(id).performClick()

    /** A list screen (over the lists set above) and the file sheet of its row at [index]. */
    private fun sheetOf(list: Class<out CastBaseActivity<PhotoActivityBinding>>, index: Int): Pair<CastBaseActivity<*>, View> {
        val screen = Robolectric.buildActivity(list).setup().get()
        // The rows may not exist right after setup, so the test waits until the RecyclerView holds
        // exactly two children, one per item.
        val rows = await { screen.binding.rcvPhoto.takeIf { it.childCount == 2 } }!!
        rows.getChildAt(index).click(R.id.iv_more)
        // Idling runs the fragment transaction that shows the sheet, so the lookup by its
        // class-name tag finds it.
        shadowOf(Looper.getMainLooper()).idle()
        // The screen is returned as well, because the intent that the sheet starts is read from
        // it.
        return screen to screen.supportFragmentManager.findFragmentByTag(FileFunctionSheet::class.java.name)!!.requireView()
    }

    /** The Videos or the audio list: the sheet of the item at [index], then its Play on phone. */
    private fun <A : Activity> playOnPhoneFrom(list: Class<out CastBaseActivity<PhotoActivityBinding>>, index: Int, player: Class<A>): ActivityController<A> {
        val (screen, sheet) = sheetOf(list, index)
        tap(sheet.findViewById(R.id.func_play_on_phone))
        // The started intent is captured and its target checked, then the player is built from
        // that same intent, so whatever the list put in it reaches the player.
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(player.name, started.component!!.className)
        return Robolectric.buildActivity(player, started).setup()
    }

    /**
     * get() drops the controller; tests that need to drive the lifecycle call playOnPhoneFrom
     * directly.
     */
    private fun playOnPhoneFromVideos(index: Int) = playOnPhoneFrom(VideosActivity::class.java, index, PlayVideoOnPhoneActivity::class.java).get()

    private fun playOnPhoneFromAudios(index: Int) = playOnPhoneFrom(AudioActivity::class.java, index, PlayAudioOnPhoneActivity::class.java).get()

    private fun connectTv() {
        CastServerTest.wifiOnLoopback(RuntimeEnvironment.getApplication())
        viewModel.search()
        // The first discovered device is connected, and the wait lasts until isConnected is true,
        // so the player's cast icon finds a connected TV.
        viewModel.connectDevice(await { viewModel.deviceList.value?.firstOrNull() }!!)
        await { viewModel.isConnected.value?.takeIf { it } }
    }

    /** Cast icon, then the accept dialog's yes: the TV is sent the file from the phone's media server. */
    private fun handOff(root: View, path: String): JSONObject {
        root.click(R.id.iv_casting)
        // The cast icon only opens a dialog, and nothing is sent until its yes button is clicked.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
        // The whole status is returned once its url ends with the path, so callers can also check
        // title and bytes.
        return await { JSONObject(tv.status()).takeIf { it.optString("url").endsWith(path) } }!!
    }

    @Test
    fun videoPlaysOnThePhonePausesAndGoesToTheNextInTheQueue() {
        // The controller is kept so that the test can pause and resume the player.
        val player = playOnPhoneFrom(VideosActivity::class.java, 0, PlayVideoOnPhoneActivity::class.java)
        val activity = player.get()
        val root = activity.binding.root
        assertEquals(videos[0].path, root.path())
        assertEquals("first.mp4", root.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(activity.binding.videoView.isPlaying)

        root.click(R.id.ic_play)
        assertFalse(activity.binding.videoView.isPlaying)
        // covered a moment (paused, not stopped), the paused video stays paused
        player.pause().resume()
        assertFalse(activity.binding.videoView.isPlaying)

        // Next goes from first.mp4 to second.mp4 and updates the title; previous then returns to
        // first.mp4.
        root.click(R.id.ic_next)
        assertEquals(videos[1].path, root.path())
        assertEquals("second.mp4", root.findViewById<TextView>(R.id.tv_title).text.toString())
        root.click(R.id.ic_previous)
        assertEquals(videos[0].path, root.path())
    }

    @Test
    fun playOnPhoneFromTheVideosListPlaysTheTappedVideoAndItsCastIconHandsItToTheTv() {
        connectTv()
        // Index 1 is opened, which shows that the tapped row plays, not just the first item.
        val activity = playOnPhoneFromVideos(1)
        assertEquals(videos[1].path, activity.binding.root.path())
        assertTrue(activity.binding.videoView.isPlaying)

        val status = handOff(activity.binding.root, videos[1].path!!)
        // Worked case: second.mp4 is served from loopback with its file name as the title, and
        // 1000 bytes, its length on disk.
        assertTrue(status.getString("url").startsWith("http://127.0.0.1:"))
        assertEquals("second.mp4", status.getString("title"))
        assertEquals(File(videos[1].path!!).length(), status.getLong("bytes"))
        // PlayVideoActivity may be started after the TV has already changed, so the start is
        // awaited.
        val remote = await { shadowOf(activity).nextStartedActivity }!!
        assertEquals(PlayVideoActivity::class.java.name, remote.component!!.className)
        // After the hand-off, the view model's current video is the handed item.
        assertEquals(videos[1], viewModel.currentVideo.value)
    }

    @Test
    fun audioPlaysOnThePhonePausesAndGoesToTheNextInTheQueue() {
        val activity = playOnPhoneFromAudios(0)
        val root = activity.binding.root
        assertEquals(audios[0].path, root.path())
        assertEquals("First song", root.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(activity.binding.video.isPlaying)

        root.click(R.id.ic_play)
        assertFalse(activity.binding.video.isPlaying)

        root.click(R.id.ic_next)
        assertEquals(audios[1].path, root.path())
        assertEquals("Second song", root.findViewById<TextView>(R.id.tv_title).text.toString())
        root.click(R.id.ic_previous)
        assertEquals(audios[0].path, root.path())
    }

    @Test
    fun playOnPhoneFromTheAudioListPlaysTheTappedSongAndItsCastIconHandsItToTheTv() {
        connectTv()
        val activity = playOnPhoneFromAudios(1)
        assertEquals(audios[1].path, activity.binding.root.path())

        val status = handOff(activity.binding.root, audios[1].path!!)
        assertEquals("Second song", status.getString("title"))
        assertEquals(File(audios[1].path!!).length(), status.getLong("bytes"))
        val remote = await { shadowOf(activity).nextStartedActivity }!!
        assertEquals(PlayAudioActivity::class.java.name, remote.component!!.className)
        assertEquals(audios[1], viewModel.currentAudio.value)
        // The phone audio player stays open after it hands the song to the TV.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aPhonePlayerLeftBehindWhileASharedPhotoIsCastIsShownAgainOnItsItem() {
        // For each list and player pair, the phone player is stopped as if covered by another
        // screen. A photo shared with ACTION_SEND then goes to the TV, and the player on its
        // return must still show its own item.
        connectTv()
        val photo = File(RuntimeEnvironment.getApplication().filesDir, "photo.jpeg").apply { writeBytes(ByteArray(1000)) }
        for ((list, player, name) in listOf(Triple(VideosActivity::class.java, PlayVideoOnPhoneActivity::class.java, "first.mp4"),
                Triple(AudioActivity::class.java, PlayAudioOnPhoneActivity::class.java, "First song"))) {
            // pause then stop leaves the player in the background without destroying it.
            val phone = playOnPhoneFrom(list, 0, player).pause().stop()
            val images = Robolectric.buildActivity(ImagesActivity::class.java,
                Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo))).setup().get()
            // ImagesActivity, opened with the share intent, starts ShowImageActivity. Building
            // that from the captured intent is what makes the photo reach the TV, which the next
            // line waits for.
            val shown = Robolectric.buildActivity(ShowImageActivity::class.java, shadowOf(images).nextStartedActivity).setup()
            await { JSONObject(tv.status()).takeIf { it.optString("url").endsWith(photo.path) } }!!

            // restart then resume brings the player back to the foreground, and idling runs any
            // work it posts on return.
            phone.restart().resume()
            shadowOf(Looper.getMainLooper()).idle()
            // The player class name is the failure message, so a failing loop round names the
            // player.
            assertEquals(player.name, name, phone.get().findViewById<TextView>(R.id.tv_title).text.toString())
            // Both activities are torn down so that the second round starts with neither on
            // screen.
            phone.pause().stop().destroy()
            shown.pause().stop().destroy()
        }
    }

    @Test
    fun theAudioListsSheetAddsTheSongToFavourites() {
        // The first sheet adds the song to favourites. A second sheet on a new AudioActivity for
        // the same row then shows remove_favorite once the change is visible, which is awaited
        // because it may not show at once.
        tap(sheetOf(AudioActivity::class.java, 1).second.findViewById(R.id.func_add_to_favorite))
        val sheet = sheetOf(AudioActivity::class.java, 1).second.findViewById<TextView>(R.id.tv_add_favorite)
        val remove = RuntimeEnvironment.getApplication().getString(R.string.remove_favorite)
        assertEquals(remove, await { sheet.text.toString().takeIf { it == remove } })
    }
}
