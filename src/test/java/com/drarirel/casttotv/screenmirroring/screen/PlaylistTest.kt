/*
 * Robolectric tests that create, rename, delete and fill playlists through PlaylistActivity,
 * RecentActivity and PlayListDetailActivity, checking each result both on screen and in the
 * AppDatabase DAO taken from Koin. setUp only starts Koin and writes three small files whose paths
 * the playlists hold. The private helpers carry the timing the screens need: await idles the main
 * looper and polls, row forces a layout so that rows exist, dialog waits for a tagged
 * DialogFragment's view, and menu picks a popup entry by its item id.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.ListView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import adapter.ItemMoveCallback
import app.di.AppModules
import app.filemenu.AddToPlaylistBottomSheet
import app.filemenu.FileFunctionSheet
import app.viewmodel.MainViewModel
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.database.AppDatabase
import com.drarirel.casttotv.screenmirroring.model.ItemPlayListModel
import com.drarirel.casttotv.screenmirroring.model.PlayListModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Playlists through their screens, menus and sheets, on the real database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaylistTest {
    private lateinit var files: List<File>

    @Before
    fun setUp() {
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(AppModules.module) }
        val dir = RuntimeEnvironment.getApplication().filesDir
        // Each file's content is its own name, so every file is non-empty.
        files = listOf("a.mp4", "b.mp4", "c.mp3").map { File(dir, it).apply { writeText(it) } }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * It is a getter, so each use resolves the database from the Koin context started for the
     * current test.
     */
    private val dao get() = KoinJavaComponent.get<AppDatabase>(AppDatabase::class.java).getScreenDao()

    /**
     * It makes up to 200 rounds of idling the main looper, checking, then sleeping 20 ms, about 4
     * s of sleep in all. Work off the main thread gets real time to finish while posted
     * main-thread work keeps running. A last check fails the test with "timed out".
     */
    private fun await(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    private fun RecyclerView.row(i: Int): View {
        // Each round measures and lays out the list at a fixed 1080 by 1920 size so that it binds
        // rows. The wait ends once a child exists at index i.
        await { measure(0, 0); layout(0, 0, 1080, 1920); childCount > i }
        return getChildAt(i)
    }

    private fun AppCompatActivity.dialog(tag: String): View {
        var dialog: DialogFragment? = null
        // The wait ends when the fragment is found by tag and its view has been created; a found
        // fragment without a view is not ready.
        await { dialog = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?; dialog?.view != null }
        // One more idle runs anything posted while the view was being created, before the caller
        // clicks in it.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog!!.requireView()
    }

    private fun playlistScreen() = Robolectric.buildActivity(PlaylistActivity::class.java).setup().get()

    private fun PlaylistActivity.nameDialog(name: String) {
        // The name dialog is looked up under the tag "javaClass", the same tag the delete
        // confirmation uses below.
        val view = dialog("javaClass")
        view.findViewById<EditText>(R.id.edt_name).setText(name)
        view.findViewById<View>(R.id.tv_save).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun PlaylistActivity.menu(row: Int, item: Int) {
        binding.recyclerView.row(row).findViewById<View>(R.id.iv_more).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The row's popup menu appears as a ListView in the latest popup window. The entry is
        // found by its item id rather than its position, and first fails if no entry has that id.
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        val position = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == item }
        menu.performItemClick(menu, position, menu.adapter.getItemId(position))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun savedPlaylist(name: String, vararg paths: String) {
        val playlist = PlayListModel(name)
        // Every item is stored with 1000 and "video", whatever the file actually is.
        paths.forEach { playlist.listFile.add(ItemPlayListModel(it, 1000, "video")) }
        dao.insertPlaylist(playlist)
    }

    private fun detailScreen(name: String): PlayListDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayListDetailActivity::class.java)
        // PlaylistIntentExtra is built from the stored playlist and applied to the intent before
        // the detail screen is built from it.
        PlaylistIntentExtra(dao.getPlaylistByName(name)!!)(intent)
        return Robolectric.buildActivity(PlayListDetailActivity::class.java, intent).setup().get()
    }

    /**
     * The adapter's list is cast item by item to ItemPlayListModel to read the paths.
     */
    private fun PlayListDetailActivity.paths() = adapter.lstData.map { (it as ItemPlayListModel).path }

    @Test
    fun createRenameAndDeleteAPlaylist() {
        val screen = playlistScreen()
        screen.binding.ivCreatePlaylist.performClick()
        screen.nameDialog("Party")
        await { screen.adapter.itemCount == 1 }
        screen.binding.ivCreatePlaylist.performClick()
        screen.nameDialog("Road")
        await { screen.adapter.itemCount == 2 }

        // Worked case: after "Party" and then "Road" are created, row 0 is "Road". Renaming it to
        // the taken name "Party" shows the playlist_exist toast.
        screen.menu(0, R.id.menu_rename)
        screen.nameDialog("Party")
        await { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.playlist_exist) }
        screen.menu(0, R.id.menu_rename)
        screen.nameDialog("Trip")
        // The rename to "Trip" replaces "Road" in the database, and the first row now shows
        // "Trip".
        await { dao.getPlaylistByName("Road") == null && (screen.adapter.items[0] as PlayListModel).name == "Trip" }

        screen.menu(0, R.id.menu_delete)
        // The delete takes effect only after the confirmation's tv_ok is clicked.
        screen.dialog("javaClass").findViewById<View>(R.id.tv_ok).performClick()
        await { dao.getPlaylistByName("Trip") == null }
        assertEquals(1, screen.adapter.itemCount)
        assertEquals("Party", screen.binding.recyclerView.row(0).findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun aRecentIsAddedToAPlaylistThatOpensWithIt() {
        savedPlaylist("Mix")
        // c.mp3 is recorded as a recent audio, and the wait makes sure it is stored before
        // RecentActivity loads its list.
        KoinJavaComponent.get<MainViewModel>(MainViewModel::class.java).addRecent(files[2].path, "audio", 3000)
        await { dao.getAllRecents().isNotEmpty() }
        val recents = Robolectric.buildActivity(RecentActivity::class.java).setup().get()
        await { recents.adapter.itemCount == 1 }
        recents.binding.photoList.row(0).findViewById<View>(R.id.iv_more).performClick()
        recents.dialog(FileFunctionSheet::class.java.name).findViewById<View>(R.id.func_add_to_playlist).performClick()
        val sheet = recents.dialog("javaClass").findViewById<RecyclerView>(R.id.rcv_data)
        // Row 1 of the add-to-playlist sheet is clicked, and the wait below confirms that the file
        // landed in "Mix".
        sheet.row(1).performClick()
        await { dao.getPlaylistByName("Mix")!!.listFile.size == 1 }

        val screen = playlistScreen()
        // Clicking a playlist row starts the detail screen, which is built from the captured
        // intent.
        screen.binding.recyclerView.row(0).performClick()
        val next = shadowOf(screen).nextStartedActivity
        val detail = Robolectric.buildActivity(PlayListDetailActivity::class.java, next).setup().get()
        assertEquals(listOf(files[2].path), detail.paths())
    }

    @Test
    fun anItemIsRemovedFromAPlaylist() {
        savedPlaylist("Mix", files[0].path, files[1].path)
        val detail = detailScreen("Mix")
        detail.binding.photoList.row(0).findViewById<View>(R.id.iv_more).performClick()
        detail.dialog(FileFunctionSheet::class.java.name).findViewById<View>(R.id.func_delete_from_playlist).performClick()
        // The removal happens only after the confirmation's tv_ok is clicked.
        detail.dialog("javaClass").findViewById<View>(R.id.tv_ok).performClick()
        await { dao.getPlaylistByName("Mix")!!.listFile.size == 1 }
        // Worked case: removing row 0 from [a.mp4, b.mp4] leaves [b.mp4], both in the database and
        // on screen.
        assertEquals(files[1].path, dao.getPlaylistByName("Mix")!!.listFile[0].path)
        assertEquals(listOf(files[1].path), detail.paths())
    }

    @Test
    fun aDraggedOrderIsKeptAfterReopening() {
        savedPlaylist("Mix", files[0].path, files[1].path, files[2].path)
        val detail = detailScreen("Mix")
        val list = detail.binding.photoList
        val first = list.getChildViewHolder(list.row(0))
        val third = list.getChildViewHolder(list.row(2))
        // The screen's own drag callback, driven as ItemTouchHelper drives it: a move, then onMoved.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.first { it is ItemTouchHelper }
        // The helper's private mCallback field is read so that the screen's own ItemMoveCallback
        // can be called directly.
        val helperCallback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemMoveCallback
        // Worked case: moving row 0 to row 2 of [a, b, c] must give [c, b, a], the first and third
        // items changing places, which is what the wait below expects.
        helperCallback.onMove(list, first, third)
        helperCallback.onMoved(list, first, 0, third, 2, 0, 0)
        // Advancing the main looper by 1.5 s runs any save posted with a delay after the drag.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS)
        await { dao.getPlaylistByName("Mix")!!.listFile.map { it.path } == listOf(files[2].path, files[1].path, files[0].path) }
        // A fresh detail screen reads the order back from the database.
        assertEquals(listOf(files[2].path, files[1].path, files[0].path), detailScreen("Mix").paths())
    }
}
