/*
 * Drives the Images, Audio and Videos screens under Robolectric against the in-memory PhoneMedia
 * provider and a TV found through the app's discovery and Koin graph. setUp starts the TV,
 * registers PhoneMedia and waits until MainViewModel reports a connection, so every test begins
 * connected. Each test adds rows through file(), which the provider reads back from the shared
 * companion list. The tests then tap through the screens and check the TV's status JSON for the
 * cast URL or play state. tearDown stops everything setUp started and deletes each test's files.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.di.AppModules
import app.viewmodel.MainViewModel
import com.connectsdk.discovery.DiscoveryManager
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.Bucket
import java.io.File
import java.nio.ByteBuffer
import media.server.CastServer
import media.server.CastServerTest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The Images and Videos lists over the phone's media store, casting the tapped item to a stand-in TV. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaListsTest {

    /** The phone's media store: each row is a file of a kind ("images"/"video"/"audio") in a bucket (an album for audio). */
    class PhoneMedia : ContentProvider() {
        override fun onCreate() = true
        /**
         * Keeps rows whose kind is a substring of the URI path, so a query on a MediaStore images
         * URI gets only images. With a selection, the bucket to match is the first argument, or
         * the selection's last word when there are no arguments: "bucket_id = 2" with null args
         * keeps only bucket "2". The projection is ignored and every row fills all nine columns;
         * album_id and album repeat the bucket id and name.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(arrayOf("_data", "bucket_id", "bucket_display_name", "_display_name", "duration", "date_modified",
                "album_id", "album", "artist"))
            rows.filter { uri.path!!.contains(it[0]) && (selection == null || it[2] == (args?.get(0) ?: selection.substringAfterLast(' '))) }
                .forEach { cursor.addRow(arrayOf(it[1], it[2], it[3], File(it[1]).name, 60_000L, 0L, it[2], it[3], "")) }
            return cursor
        }
        /**
         * Read-only: the type is unknown, and insert, delete and update change nothing.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    companion object {
        /**
         * Static, so the provider instance Robolectric creates and the test's file() calls share
         * one list.
         */
        val rows = mutableListOf<Array<String>>()
    }

    private lateinit var tv: StandInTv
    private lateinit var viewModel: MainViewModel

    @Before
    fun setUp() {
        tv = StandInTv("Test TV", 0)
        // Names tv.port, not the 0 passed to the constructor; the property is set before discovery
        // starts and cleared in tearDown.
        System.setProperty("connectsdk.tvs", "Living room@127.0.0.1:${tv.port}")
        DiscoveryManager.init(RuntimeEnvironment.getApplication())
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules.module)
        }
        CastServerTest.wifiOnLoopback(RuntimeEnvironment.getApplication())
        // "media" is the authority MediaStore content URIs use, so the screens' media queries
        // reach PhoneMedia.
        Robolectric.buildContentProvider(PhoneMedia::class.java).create("media")
        viewModel = KoinJavaComponent.get(MainViewModel::class.java)
        viewModel.search()
        // The device list fills asynchronously, so its first entry is awaited before
        // connectDevice, and the !! fails setUp if the wait gives null.
        viewModel.connectDevice(await { viewModel.deviceList.value?.firstOrNull() }!!)
        await { viewModel.isConnected.value?.takeIf { it } }
    }

    @After
    fun tearDown() {
        DiscoveryManager.getInstance().stop()
        CastServer.stopServer()
        stopKoin()
        System.clearProperty("connectsdk.tvs")
        tv.stop()
        // Each file sits alone in its own temp directory, so deleting the parent removes just that
        // file; clearing rows leaves the next test's provider empty.
        rows.forEach { File(it[1]).parentFile.deleteRecursively() }
        rows.clear()
    }

    private fun file(kind: String, name: String, bucket: String, bucketName: String): File {
        val file = File(createTempDir(), name)
        // an MP4 movie header of one minute, so the TV knows the video's length
        file.writeBytes(ByteArray(100) + ByteBuffer.allocate(24).put("mvhd".toByteArray()).putInt(0).putInt(0).putInt(0)
            .putInt(1000).putInt(60_000).array())
        // The order must match the indexes PhoneMedia.query reads: 0 kind, 1 path, 2 bucket id, 3
        // bucket name.
        rows += arrayOf(kind, file.path, bucket, bucketName)
        return file
    }

    /**
     * optString gives an empty string when there is no url, and takeIf turns that into null so the
     * wait goes on until the TV reports one.
     */
    private fun tvUrl() = await { JSONObject(tv.status()).optString("url").takeIf { it.isNotEmpty() } }

    /**
     * Reads only the rows attached as children, not the adapter's data, so tests call it after
     * childCount has reached the expected count.
     */
    private fun RecyclerView.names() = (0 until childCount).map {
        getChildAt(it).findViewById<android.widget.TextView>(R.id.tv_file_name).text.toString()
    }

    @Test
    fun imagesAreListedByAlbumAndSearchAndATapCastsTheImage() {
        // Two images share bucket 1 and one is alone in bucket 2, so choosing an album below
        // narrows three rows to one.
        file("images", "beach sun.jpg", "1", "Beach")
        file("images", "beach sea.jpg", "1", "Beach")
        val cat = file("images", "cat.jpg", "2", "Pets")
        val activity = Robolectric.buildActivity(ImagesActivity::class.java).setup().get()
        val grid = activity.binding.rcvPhoto
        await { grid.childCount.takeIf { it == 3 } }
        assertEquals(activity.getString(R.string.all_image), activity.binding.tvTitle.text.toString())

        // The expected result means case and the leading space don't count: " SEA" matches "beach
        // sea.jpg" but not "beach sun.jpg".
        activity.binding.edtSearch.setText(" SEA")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("beach sea.jpg"), grid.names())
        activity.binding.ivSearch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, grid.childCount)

        // Position 0 of the album popup is the all-items entry, as the last test shows for videos,
        // so position 2 is the second album, Pets.
        activity.binding.tvTitle.performClick()
        activity.listPopupWindow.performItemClick(2)
        await { grid.childCount.takeIf { it == 1 } }
        assertEquals("Pets", activity.binding.tvTitle.text.toString())
        assertEquals(listOf("cat.jpg"), grid.names())

        // The tap only starts ShowImageActivity; the cast happens once that activity is built from
        // the recorded intent.
        grid.getChildAt(0).performClick()
        val show = shadowOf(activity).nextStartedActivity
        assertEquals(ShowImageActivity::class.java.name, show.component!!.className)
        Robolectric.buildActivity(ShowImageActivity::class.java, show).setup()
        assertEquals(true, tvUrl()!!.endsWith(cat.name))
    }

    @Test
    fun aTappedTrackOfTheAudioListIsCast() {
        val song = file("audio", "song.mp3", "3", "Album")
        val list = Robolectric.buildActivity(AudioActivity::class.java).setup().get()
        // This local rows is the RecyclerView and hides the companion list for the rest of the
        // test.
        val rows = list.binding.rcvPhoto
        await { rows.childCount.takeIf { it == 1 } }

        rows.getChildAt(0).performClick()
        val play = shadowOf(list).nextStartedActivity
        assertEquals(PlayAudioActivity::class.java.name, play.component!!.className)
        Robolectric.buildActivity(PlayAudioActivity::class.java, play).setup()
        assertEquals(true, tvUrl()!!.endsWith(song.name))
    }

    @Test
    fun videosCastIconAsksAboutTheConnectedTvAndBackLeaves() {
        val list = Robolectric.buildActivity(VideosActivity::class.java).setup().get()
        list.binding.ivCasting.performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // The dialog shows "Test TV", the name given to StandInTv, not the "Living room" label in
        // the discovery property.
        assertEquals("Test TV", dialog.findViewById<android.widget.TextView>(R.id.name).text.toString())
        dialog.dismiss()

        list.binding.ivBack.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, list.isFinishing)
    }

    @Test
    fun aTappedVideoIsCastAndTheMiniRemotePausesIt() {
        val clip = file("video", "clip.mp4", "5", "Camera")
        val list = Robolectric.buildActivity(VideosActivity::class.java).setup().get()
        val rows = list.binding.rcvPhoto
        await { rows.childCount.takeIf { it == 1 } }

        rows.getChildAt(0).performClick()
        val play = shadowOf(list).nextStartedActivity
        assertEquals(PlayVideoActivity::class.java.name, play.component!!.className)
        Robolectric.buildActivity(PlayVideoActivity::class.java, play).setup()
        assertEquals(true, tvUrl()!!.endsWith(clip.name))
        // Playback must reach Playing first so the tap on icPlayCast pauses a running video, which
        // the TV's status then reports.
        await { viewModel.playState.value?.takeIf { it.name == "Playing" } }

        tap(list.binding.icPlayCast)
        assertEquals("Paused", await { JSONObject(tv.status()).getString("state").takeIf { it == "Paused" } })
    }

    @Test
    fun videosBarOpensNothingBeforeACastAndTheCastVideosRemoteAfter() {
        val clip = file("video", "clip.mp4", "5", "Camera")
        val list = Robolectric.buildActivity(VideosActivity::class.java).setup().get()
        await { list.binding.rcvPhoto.childCount.takeIf { it == 1 } }
        // Before any video is cast, the control bar starts nothing.
        tap(list.binding.layoutControl)
        assertEquals(null, shadowOf(list).nextStartedActivity)

        list.binding.rcvPhoto.getChildAt(0).performClick()
        // nextStartedActivity removes the intent it returns, so the next read holds only what the
        // control bar starts.
        Robolectric.buildActivity(PlayVideoActivity::class.java, shadowOf(list).nextStartedActivity).setup()
        tap(list.binding.layoutControl)
        val remote = shadowOf(list).nextStartedActivity
        assertEquals(PlayVideoActivity::class.java.name, remote.component!!.className)
        val screen = Robolectric.buildActivity(PlayVideoActivity::class.java, remote).setup().get()
        assertEquals(clip.name, screen.findViewById<android.widget.TextView>(R.id.txt_title).text.toString())
    }

    @Test
    fun videosEmptyViewOpensTheAlbumChoice() {
        file("video", "clip.mp4", "5", "Camera")
        val list = Robolectric.buildActivity(VideosActivity::class.java).setup().get()
        await { list.binding.rcvPhoto.childCount.takeIf { it == 1 } }
        list.binding.edtSearch.setText("no such video")
        shadowOf(Looper.getMainLooper()).idle()

        // With the search matching nothing, tapping the empty view must open the album popup.
        tap(list.binding.vNoData)
        assertEquals(true, list.listPopupWindow.isShowing)
        val albums = list.listPopupWindow.listView!!.adapter
        // The popup lists the all-videos entry first, then the Camera bucket.
        assertEquals(listOf(list.getString(R.string.all_video), "Camera"), (0 until albums.count).map { (albums.getItem(it) as Bucket).title })
    }
}
