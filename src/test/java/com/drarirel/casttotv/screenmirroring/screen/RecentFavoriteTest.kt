/*
 * Drives the recents and favourites screens under Robolectric against the view model and database
 * from the app's Koin module, checking both what the screens list and what the DAO holds. Each
 * test starts Koin and discovery afresh and writes two small files whose paths become the stored
 * entries. Writes finish off the main thread, so each step waits through await, which alternates
 * idling the main looper with short sleeps. Rows are reached by laying the list out by hand, and
 * file actions go through the sheet and its confirm dialog.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.di.AppModules
import app.filemenu.FileFunctionSheet
import app.viewmodel.MainViewModel
import com.connectsdk.discovery.DiscoveryManager
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.database.AppDatabase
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
import java.io.File
import java.util.TimeZone

/** Recents and favourites through their screens, the file sheet and the real database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecentFavoriteTest {
    private lateinit var video: File
    private lateinit var audio: File

    @Before
    fun setUp() {
        DiscoveryManager.init(RuntimeEnvironment.getApplication())
        // Koin is stopped again in tearDown, because starting it while a context is still running
        // throws, so each test gets its own graph.
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(AppModules.module) }
        val dir = RuntimeEnvironment.getApplication().filesDir
        video = File(dir, "clip.mp4").apply { writeText("video") }
        audio = File(dir, "song.mp3").apply { writeText("audio") }
    }

    @After
    fun tearDown() {
        DiscoveryManager.getInstance().stop()
        stopKoin()
    }

    /**
     * These are getters rather than stored values, so each read resolves from the Koin context
     * started for the current test.
     */
    private val viewModel get() = KoinJavaComponent.get<MainViewModel>(MainViewModel::class.java)
    private val dao get() = KoinJavaComponent.get<AppDatabase>(AppDatabase::class.java).getScreenDao()

    /**
     * Polls up to 200 times. Each round runs pending main-looper work, checks, then sleeps 20 ms
     * so background database work can finish. That is about 4 s of sleeping before the final check
     * fails with "timed out".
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
        // Each poll measures with unspecified specs and lays out at 1080 by 1920. Row i exists
        // only once at least i + 1 children are attached.
        await { measure(0, 0); layout(0, 0, 1080, 1920); childCount > i }
        return getChildAt(i)
    }

    /** Opens the file sheet of row i and taps one of its rows. */
    private fun AppCompatActivity.sheetAction(list: RecyclerView, i: Int, action: Int) {
        list.row(i).findViewById<View>(R.id.iv_more).performClick()
        var sheet: DialogFragment? = null
        // The sheet is looked up by its class name as tag and used only after its view exists.
        await { sheet = supportFragmentManager.findFragmentByTag(FileFunctionSheet::class.java.name) as DialogFragment?; sheet?.view != null }
        shadowOf(Looper.getMainLooper()).idle()
        sheet!!.requireView().findViewById<View>(action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun AppCompatActivity.confirm() {
        var dialog: DialogFragment? = null
        // The confirm dialog is registered under the tag "javaClass". OK is tapped once its view
        // is created.
        await { dialog = supportFragmentManager.findFragmentByTag("javaClass") as DialogFragment?; dialog?.view != null }
        dialog!!.requireView().findViewById<View>(R.id.tv_ok).performClick()
    }

    private fun recentScreen() = Robolectric.buildActivity(RecentActivity::class.java).setup().get()

    private fun recentNames(activity: RecentActivity): List<String> {
        val list = activity.binding.photoList
        // Reads the name at each adapter position from its laid-out row, so every row must fit in
        // the 1920-pixel layout done by row.
        return (0 until list.adapter!!.itemCount).map { (list.row(it).findViewById<android.widget.TextView>(R.id.tv_file_name)).text.toString() }
    }

    @Test
    fun playingAFavouriteAddsItToRecents() {
        viewModel.addToFavorites(video.path, 5000, "video")
        await { dao.getAllFavorites().isNotEmpty() }
        val favorites = Robolectric.buildActivity(FavoriteActivity::class.java).setup().get()
        // Tapping a favourite is expected to record it as a recent, which the recents screen then
        // lists.
        favorites.binding.photoList.row(0).performClick()
        await { dao.getAllRecents().isNotEmpty() }
        val recents = recentScreen()
        await { recents.adapter.itemCount == 1 }
        assertEquals(listOf("clip.mp4"), recentNames(recents))
    }

    @Test
    fun recentsAreListedNewestFirstAndOneIsRemoved() {
        viewModel.addRecent(video.path, "video", 5000)
        await { dao.getAllRecents().size == 1 }
        // The short pause gives the second recent a later time, so newest-first order is song.mp3
        // then clip.mp4.
        Thread.sleep(5)
        viewModel.addRecent(audio.path, "audio", 3000)
        await { dao.getAllRecents().size == 2 }
        val recents = recentScreen()
        await { recents.adapter.itemCount == 2 }
        assertEquals(listOf("song.mp3", "clip.mp4"), recentNames(recents))
        // Row 0 is song.mp3, so deleting it should leave only clip.mp4 in both the database and
        // the adapter.
        recents.sheetAction(recents.binding.photoList, 0, R.id.func_delete_from_recent)
        recents.confirm()
        await { dao.getAllRecents().size == 1 }
        assertEquals(video.path, dao.getAllRecents()[0].path)
        assertEquals(1, recents.adapter.itemCount)
    }

    @Test
    fun aRecentIsAddedToFavouritesListedAndRemoved() {
        viewModel.addRecent(audio.path, "audio", 3000)
        await { dao.getAllRecents().size == 1 }
        val recents = recentScreen()
        await { recents.adapter.itemCount == 1 }
        recents.sheetAction(recents.binding.photoList, 0, R.id.func_add_to_favorite)
        await { dao.findFavoriteByPath(audio.path) != null }

        val favorites = Robolectric.buildActivity(FavoriteActivity::class.java).setup().get()
        await { favorites.adapter.itemCount == 1 }
        // On the favourites screen the same favourite action, once confirmed, is expected to
        // remove the entry and show the empty layout.
        favorites.sheetAction(favorites.binding.photoList, 0, R.id.func_add_to_favorite)
        favorites.confirm()
        await { dao.findFavoriteByPath(audio.path) == null }
        assertEquals(0, favorites.adapter.itemCount)
        assertEquals(View.VISIBLE, favorites.binding.noFileLayout.visibility)
        assertNull(dao.findFavoriteByPath(audio.path))
    }

    @Test
    fun aDurationReadsTheSameInAHalfHourTimeZone() {
        val zone = TimeZone.getDefault()
        // 48,600,000 ms is 13.5 hours, so the subtitle should start with 13:30:00. A UTC+5:30
        // default zone checks that the half-hour offset does not leak into the duration text.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            viewModel.addRecent(video.path, "video", 48_600_000)
            await { dao.getAllRecents().isNotEmpty() }
            val recents = recentScreen()
            await { recents.adapter.itemCount == 1 }
            val subtitle = recents.binding.photoList.row(0).findViewById<android.widget.TextView>(R.id.tv_time).text
            assertTrue(subtitle.toString(), subtitle.startsWith("13:30:00 - "))
        } finally {
            // Restores the default zone even when an assertion fails, so later tests keep their
            // zone.
            TimeZone.setDefault(zone)
        }
    }
}
