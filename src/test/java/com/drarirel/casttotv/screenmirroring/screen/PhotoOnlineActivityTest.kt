/*
 * Searches photos in PhotoOnlineActivity against an ImageSearchStandIn serving a temp folder, then
 * casts a tapped result to a StandInTv found through discovery. setUp fills the folder, points the
 * app at both services through system properties, starts Koin and waits for MainViewModel to
 * connect; tearDown stops both and deletes the folder.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import app.di.AppModules
import app.viewmodel.MainViewModel
import com.connectsdk.discovery.DiscoveryManager
import com.drarirel.casttotv.screenmirroring.R
import imagesearchstandin.ImageSearchStandIn
import java.io.File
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

/** Online photo search against the stand-in search service, in pages, casting a chosen photo to a stand-in TV. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhotoOnlineActivityTest {
    private lateinit var tv: StandInTv
    private lateinit var service: ImageSearchStandIn
    /**
     * JUnit makes one instance per test, so each test gets its own folder, deleted in tearDown.
     */
    private val folder = createTempDir()

    @Before
    fun setUp() {
        (1..40).forEach { File(folder, "cat %02d.jpg".format(it)).writeBytes(ByteArray(64) { b -> b.toByte() }) }
        File(folder, "dog.jpg").writeBytes(ByteArray(64))
        service = ImageSearchStandIn(folder, 0)
        System.setProperty("image_search.base_url", service.baseUrl)
        tv = StandInTv("Test TV", 0)
        System.setProperty("connectsdk.tvs", "Living room@127.0.0.1:${tv.port}")
        DiscoveryManager.init(RuntimeEnvironment.getApplication())
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules.module)
        }
        val viewModel: MainViewModel = KoinJavaComponent.get(MainViewModel::class.java)
        viewModel.search()
        viewModel.connectDevice(await { viewModel.deviceList.value?.firstOrNull() }!!)
        await { viewModel.isConnected.value?.takeIf { it } }
    }

    @After
    fun tearDown() {
        DiscoveryManager.getInstance().stop()
        stopKoin()
        System.clearProperty("connectsdk.tvs")
        System.clearProperty("image_search.base_url")
        tv.stop()
        service.stop()
        folder.deleteRecursively()
    }

    private fun PhotoOnlineActivity.searchFor(text: String) {
        binding.edtSearch.setText(text)
        // Sends the keyboard's search action to the field, which is what starts a search here.
        binding.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    fun searchPagesOnScrollAndATapCastsThePhoto() {
        val activity = Robolectric.buildActivity(PhotoOnlineActivity::class.java).setup().get()
        activity.searchFor("Cat")
        // The first page holds 30 results; scrolling far past the end loads the next page,
        // bringing the total to all 40 cats.
        assertEquals(30, await { activity.adapter.itemCount.takeIf { it == 30 } })

        activity.binding.rcvData.scrollBy(0, 100_000)
        assertEquals(40, await { activity.adapter.itemCount.takeIf { it == 40 } })

        activity.binding.rcvData.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        activity.binding.rcvData.getChildAt(0).findViewById<View>(R.id.iv_photo).performClick()
        val show = shadowOf(activity).nextStartedActivity
        assertEquals(ShowImageActivity::class.java.name, show.component!!.className)
        Robolectric.buildActivity(ShowImageActivity::class.java, show).setup()
        // "cat 01.jpg" with its space encoded as %20, so the first row after scrolling back is the
        // first cat.
        assertEquals(service.baseUrl + "image/cat%2001.jpg",
            await { JSONObject(tv.status()).optString("url").takeIf { it.isNotEmpty() } })

        activity.searchFor("zebra")
        // A search with no match must show ivNoFile.
        assertEquals(View.VISIBLE, await { activity.binding.ivNoFile.visibility.takeIf { it == View.VISIBLE } })
    }
}
