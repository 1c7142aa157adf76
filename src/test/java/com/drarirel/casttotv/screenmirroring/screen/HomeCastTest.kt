/*
 * Starts MainActivity with the app's own Application, which brings up the Koin graph that the
 * helpers read. It then drives the screens as a user would: shares into home, the lists,
 * favourites, recents, playlists and the phone player. Each next screen is built from the intent
 * the previous one recorded, and players are closed with pause, stop and destroy before the next
 * cast. The StandInTv on loopback is polled as JSON for the file it holds, and home's control bar
 * is tapped to see which remote it opens after each mix of casts.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.connectdevice.ScanDevicesDialog
import app.filemenu.FileFunctionSheet
import app.viewmodel.MainViewModel
import com.connectsdk.discovery.DiscoveryManager
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.database.AppDatabase
import com.drarirel.casttotv.screenmirroring.model.AudioModel
import com.drarirel.casttotv.screenmirroring.model.ItemPlayListModel
import com.drarirel.casttotv.screenmirroring.model.PlayListModel
import java.io.File
import java.nio.ByteBuffer
import java.util.zip.CRC32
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
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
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
    /**
     * Every file that mediaFile makes is added here, so tearDown can delete it.
     */
    private val files = mutableListOf<File>()

    @Before
    fun setUp() {
        tv = StandInTv("Test TV", 0)
        System.setProperty("connectsdk.tvs", "Living room@127.0.0.1:${tv.port}")
        CastServerTest.wifiOnLoopback(RuntimeEnvironment.getApplication())
        // Granted up front, so home and the lists find the media and notification permissions
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() {
        // setUp starts neither discovery nor Koin; they come up with the app and its screens. They
        // are ended here so the next test starts afresh.
        DiscoveryManager.getInstance().stop()
        CastServer.stopServer()
        stopKoin()
        System.clearProperty("connectsdk.tvs")
        tv.stop()
        files.forEach { it.delete() }
    }

    /**
     * With a null intent, Robolectric builds a default launch intent for MainActivity.
     */
    private fun home(intent: Intent? = null) = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /** Taps the first TV that the open scan dialog lists. */
    private fun pickTheTv() {
        // The cast fails if the latest dialog is any other kind.
        val dialog = ShadowDialog.getLatestDialog() as ScanDevicesDialog
        // Waits until the router list has at least one row, then taps the first row.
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
        // 100 zero bytes, then the 24-byte header whose last int is 60_000.
        it.writeBytes(ByteArray(100) + ByteBuffer.allocate(24).put("mvhd".toByteArray()).putInt(0).putInt(0).putInt(0)
            .putInt(1000).putInt(60_000).array())
        files += it
    }

    /** The list that home opens for a shared file of each type, and the player that the list casts it through. */
    private val screensOf = mapOf("video/mp4" to (VideosActivity::class.java to PlayVideoActivity::class.java),
        "audio/mpeg" to (AudioActivity::class.java to PlayAudioActivity::class.java),
        "image/jpeg" to (ImagesActivity::class.java to ShowImageActivity::class.java))

    /**
     * Shares [file] typed [type] into home, as another app would: home opens the type's list, which casts it through
     * its player (the scan dialog first, while no TV is connected). Returns home and the player.
     */
    private fun shareIntoHome(type: String, file: File): Pair<MainActivity, ActivityController<out Activity>> {
        // getValue throws for a type that screensOf lacks.
        val (list, player) = screensOf.getValue(type)
        val main = home(Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file)))
        // Home's reaction to ACTION_SEND is only recorded. The list is then built here from that
        // same intent, and the class it names must be the type's list.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(list.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(list, opened).setup().get()
        // The scan dialog shows only while no TV is connected, so after the first share in a test
        // this step is skipped.
        if (ShadowDialog.getLatestDialog()?.isShowing == true) pickTheTv()
        // The list starts the player by itself after setup, and await polls until that start is
        // recorded.
        val play = await { shadowOf(screen).nextStartedActivity }!!
        assertEquals(player.name, play.component!!.className)
        // The player's controller is returned still running, so the caller decides when to close
        // it.
        return main to Robolectric.buildActivity(player, play).setup()
    }

    @Test
    fun aPhotoAVideoAndASongSharedWithTheirOwnTypesReachTheTv() {
        for (type in listOf("video/mp4", "image/jpeg", "audio/mpeg")) {
            // The suffix comes from the type, giving .mp4, .jpeg and .mpeg in turn.
            val file = mediaFile("." + type.substringAfter('/'))
            val (_, screen) = shareIntoHome(type, file)
            // Waits until the TV's url is this file's, since the previous type's cast may still be
            // reported.
            val status = await { JSONObject(tv.status()).takeIf { it.optString("url").endsWith(file.path) } }
            assertTrue(type, status != null)
            assertEquals(type, file.length(), status!!.getLong("bytes"))
            // The type is passed as the message, so a failure names the share that went wrong.
            assertEquals(type, CRC32().apply { update(file.readBytes()) }.value, status.getLong("crc32"))
            // back from the player, as a user goes on to share the next
            screen.pause().stop().destroy()
        }
    }

    @Test
    fun homesMiniRemoteShowsWhileAVideoIsCastPausesItAndOpensItsRemote() {
        val clip = mediaFile(".mp4")
        val (main, _) = shareIntoHome("video/mp4", clip)
        // Waits up to about 10 s for home to report the cast as playing.
        await { main.isPlaying.takeIf { it } }

        // tap asserts that the view is shown, so the mini remote must be visible while the clip
        // plays.
        tap(main.findViewById(R.id.ic_play_cast))
        assertEquals("Paused", await { JSONObject(tv.status()).getString("state").takeIf { it == "Paused" } })

        tap(main.findViewById(R.id.layout_control))
        val remote = shadowOf(main).nextStartedActivity
        assertEquals(PlayVideoActivity::class.java.name, remote.component!!.className)
        val screen = Robolectric.buildActivity(PlayVideoActivity::class.java, remote).setup().get()
        // The remote opened from home's bar is titled with the shared file's name.
        assertEquals(clip.name, screen.findViewById<TextView>(R.id.txt_title).text.toString())
    }

    @Test
    fun afterAVideoThenASongHomesMiniRemoteOpensTheSongsRemoteAndTheTvKeepsTheSong() {
        // back from the video's player, as a user goes on to share the song
        shareIntoHome("video/mp4", mediaFile(".mp4")).second.pause().stop().destroy()
        // The song carries the same MP4-style header, under a .mpeg name.
        val song = mediaFile(".mpeg")
        val (main, _) = shareIntoHome("audio/mpeg", song)
        await { tvUrl().takeIf { it.endsWith(song.path) } }

        barOpens(main, PlayAudioActivity::class.java)
        // !! fails if the TV does not report Playing within about 10 s.
        val status = await { JSONObject(tv.status()).takeIf { it.optString("state") == "Playing" } }!!
        assertTrue(status.getString("url").endsWith(song.path))
    }

    private fun tvUrl() = JSONObject(tv.status()).optString("url")

    /**
     * These are getters, not stored values, so each use reads the Koin graph the app started for
     * this test.
     */
    private val viewModel get() = KoinJavaComponent.get<MainViewModel>(MainViewModel::class.java)
    private val dao get() = KoinJavaComponent.get<AppDatabase>(AppDatabase::class.java).getScreenDao()

    /** Opens [screen] (favourites, recents or a playlist) and taps its row naming [file]; returns what the row starts. */
    private fun pick(screen: Class<out Activity>, intent: Intent, file: File): Intent {
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.rcv_photo)
        // Searches the laid-out rows for the one whose file name matches, retrying until it
        // appears. !! fails if it never does.
        await { (0 until rows.childCount).map { rows.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_file_name).text.toString() == file.name } }!!.performClick()
        // Returns the intent the tapped row started, or null if it started none. The caller builds
        // the player from it.
        return shadowOf(activity).nextStartedActivity
    }

    /** Home's bar, then the remote that it opens, which must be [remote], given time to cast. */
    private fun barOpens(main: MainActivity, remote: Class<out Activity>): ActivityController<out Activity> {
        tap(main.findViewById(R.id.layout_control))
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(remote.name, opened.component!!.className)
        // settle after setup gives the remote half a second to cast before the caller reads the
        // TV.
        return Robolectric.buildActivity(remote, opened).setup().also { settle() }
    }

    @Test
    fun afterOneKindASongOrVideoFromFavouritesRecentsOrAPlaylistIsWhatHomesBarOpensAndTheTvKeeps() {
        // Four cases: a video shared, then an item from favourites, recents or a playlist; and a
        // song shared, then an item from favourites.
        for ((shared, from) in listOf("video/mp4" to FavoriteActivity::class.java, "video/mp4" to RecentActivity::class.java,
                "video/mp4" to PlayListDetailActivity::class.java, "audio/mpeg" to FavoriteActivity::class.java)) {
            val (main, player) = shareIntoHome(shared, mediaFile(".mp4"))
            player.pause().stop().destroy()
            // The picked item is of the other kind from the shared file: audio after a video,
            // video after a song. The file itself is always .mp4.
            val kind = if (shared == "video/mp4") "audio" else "video"
            val item = mediaFile(".mp4")
            val intent = Intent(main, from)
            when (from) {
                // Each store is awaited until the dao finds the entry, so the list screen built
                // next can show it.
                FavoriteActivity::class.java -> viewModel.addToFavorites(item.path, 60_000, kind).also { await { dao.findFavoriteByPath(item.path) } }
                RecentActivity::class.java -> viewModel.addRecent(item.path, kind, 60_000).also { await { dao.getAllRecents().firstOrNull { it.path == item.path } } }
                else -> PlaylistIntentExtra(PlayListModel("Mix").apply { listFile.add(ItemPlayListModel(item.path, 60_000, kind)) })(intent)
            }
            // The player from the picked row must cast the item within about 10 s, and is then
            // closed.
            Robolectric.buildActivity(PlayMediaActivity::class.java, pick(from, intent, item)).setup().also {
                assertTrue(from.name, await { tvUrl().takeIf { url -> url.endsWith(item.path) } } != null)
            }.pause().stop().destroy()

            val remote = barOpens(main, PlayMediaActivity::class.java)
            // The bar's remote is titled with the picked item's file name, and the TV still holds
            // that item.
            assertEquals(from.name, item.name, remote.get().findViewById<TextView>(R.id.txt_title).text.toString())
            assertTrue(from.name, tvUrl().endsWith(item.path))
            remote.pause().stop().destroy()
        }
    }

    @Test
    fun afterAVideoASongHandedOnFromThePhonesPlayerIsWhatHomesBarOpensAndTheTvKeeps() {
        val (main, player) = shareIntoHome("video/mp4", mediaFile(".mp4"))
        player.pause().stop().destroy()
        val song = mediaFile(".mpeg")
        // Built positionally: name, singer, path, and a duration of 60_000.
        viewModel.audioList.value = listOf(AudioModel("Song", "Singer", song.path, 60_000))
        val list = Robolectric.buildActivity(AudioActivity::class.java).setup().get()
        // iv_more on the single row opens the file sheet, and the idle below commits it so it can
        // be found by tag.
        await { list.binding.rcvPhoto.takeIf { it.childCount == 1 } }!!.getChildAt(0).findViewById<View>(R.id.iv_more).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        tap(list.supportFragmentManager.findFragmentByTag(FileFunctionSheet::class.java.name)!!.requireView().findViewById(R.id.func_play_on_phone))
        val phone = Robolectric.buildActivity(PlayAudioOnPhoneActivity::class.java, shadowOf(list).nextStartedActivity).setup()
        tap(phone.get().findViewById(R.id.iv_casting))
        // Confirming the dialog from the phone player's cast icon casts the song to the TV.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
        assertTrue(await { tvUrl().takeIf { it.endsWith(song.path) } } != null)
        // Once the cast is made, the phone player starts PlayAudioActivity. It is built from that
        // intent and closed at once.
        Robolectric.buildActivity(PlayAudioActivity::class.java, await { shadowOf(phone.get()).nextStartedActivity }).setup().pause().stop().destroy()
        phone.pause().stop().destroy()

        val remote = barOpens(main, PlayAudioActivity::class.java)
        assertEquals("Song", remote.get().findViewById<TextView>(R.id.txt_title).text.toString())
        assertTrue(tvUrl().endsWith(song.path))
    }

    @Test
    fun aPhotoAfterAVideoOrASongLeavesHomesBarOnTheQueueRemoteWhichCastsNothing() {
        // Three cases: a video, then a photo shared into home; or a song, then a photo from
        // favourites or from a playlist.
        for ((before, from) in listOf("video/mp4" to ImagesActivity::class.java, "audio/mpeg" to FavoriteActivity::class.java,
                "audio/mpeg" to PlayListDetailActivity::class.java)) {
            // Always an .mp4 file, shared under the case's type.
            val earlier = mediaFile(".mp4")
            val (main, player) = shareIntoHome(before, earlier)
            player.pause().stop().destroy()
            val photo = mediaFile(".jpeg")
            val shown = if (from == ImagesActivity::class.java) shareIntoHome("image/jpeg", photo).second else {
                val intent = Intent(main, from)
                if (from == FavoriteActivity::class.java) viewModel.addToFavorites(photo.path, 0, "image").also { await { dao.findFavoriteByPath(photo.path) } }
                else PlaylistIntentExtra(PlayListModel("Photos").apply { listFile.add(ItemPlayListModel(photo.path, 0, "image")) })(intent)
                Robolectric.buildActivity(ShowImageActivity::class.java, pick(from, intent, photo)).setup()
            }
            assertTrue(from.name, await { tvUrl().takeIf { it.endsWith(photo.path) } } != null)
            // back from the photo's screen, which ends the photo on the TV
            shown.pause().stop().destroy()

            barOpens(main, PlayMediaActivity::class.java)
            // After the photo screen closes, the bar opens the queue remote, and the TV must not
            // go back to the earlier file.
            assertFalse(from.name, tvUrl().endsWith(earlier.path))
        }
    }

    @Test
    fun aRemoteLeftBehindWhileTheOtherListCastsIsShownAgainAndTheTvKeepsTheNewCast() {
        for ((behind, next) in listOf("video/mp4" to "audio/mpeg", "audio/mpeg" to "video/mp4")) {
            // Left paused and stopped but not destroyed, so restart can bring it back later.
            val remote = shareIntoHome(behind, mediaFile(".mp4")).second.pause().stop()
            val file = mediaFile(".mp4")
            val player = shareIntoHome(next, file).second
            await { tvUrl().takeIf { it.endsWith(file.path) } }
            // Brought back after the other list has cast. settle gives it time to act before the
            // TV is read.
            remote.restart().resume()
            settle()
            // The TV must still hold the newer file, not the one the old remote was opened for.
            assertTrue(behind, tvUrl().endsWith(file.path))
            remote.pause().stop().destroy()
            player.pause().stop().destroy()
        }
    }

    @Test
    fun openingHomeGoesToTheEventLog() {
        home()
        // ShadowLog keeps the android.util.Log calls, and one under the AnalyticsLogger tag must
        // read App: Main_OnCreate.
        assertTrue(ShadowLog.getLogsForTag("AnalyticsLogger").any { it.msg == "App: Main_OnCreate" })
    }
}
