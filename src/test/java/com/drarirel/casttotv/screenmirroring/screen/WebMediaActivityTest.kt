/*
 * Tests the in-app browser that collects video streams from pages, lists them in a picker sheet
 * and casts a picked one. A local HttpServer answers one path with a page embedding a player
 * response with two stream formats and serves media bytes on another. Tests drive the web client's
 * callbacks by hand and poll the main looper until the browser's list button enables. The cast
 * test connects a StandInTv through the view model and reads back the URL it was told to play.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.app.Application
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.di.AppModules
import app.filemenu.VideoPickerSheet
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.view.inputmethod.EditorInfo
import app.viewmodel.MainViewModel
import com.connectsdk.discovery.DiscoveryManager
import com.drarirel.casttotv.screenmirroring.R
import media.server.CastServer
import media.server.CastServerTest
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.koin.java.KoinJavaComponent
import tvstandin.StandInTv
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebMediaActivityTest {
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules.module)
        }
        // Port 0 lets the system pick a free loopback port. Handlers read the chosen port from
        // server.address at request time.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/youtube.com/watch") { exchange ->
            val base = "http://127.0.0.1:${server.address.port}/media"
            // The page embeds two formats, itag 18 at 360 and itag 22 at 720, both pointing back
            // at this server's /media path, so a picked stream is a reachable address.
            val page = "<html><script>var ytInitialPlayerResponse = {\"videoDetails\":{\"title\":\"Clip\"}," +
                "\"streamingData\":{\"formats\":[" +
                "{\"itag\":18,\"url\":\"$base/360.mp4\",\"mimeType\":\"video/mp4; codecs=\\\"avc1\\\"\",\"height\":360,\"audioSampleRate\":\"44100\"}," +
                "{\"itag\":22,\"url\":\"$base/720.mp4\",\"mimeType\":\"video/mp4; codecs=\\\"avc1\\\"\",\"height\":720,\"audioSampleRate\":\"44100\"}]}};</script></html>"
            val bytes = page.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.createContext("/media") { exchange ->
            exchange.sendResponseHeaders(200, 4096)
            exchange.responseBody.use { it.write(ByteArray(4096)) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        // tv is set only by the cast test, so discovery, the cast server, the connectsdk.tvs
        // property and the TV are shut down only when that test ran. Koin and the HTTP server are
        // stopped every time.
        if (::tv.isInitialized) {
            DiscoveryManager.getInstance().stop()
            CastServer.stopServer()
            System.clearProperty("connectsdk.tvs")
            tv.stop()
        }
        stopKoin()
    }

    private lateinit var tv: StandInTv

    private fun <T> await(value: () -> T?): T? {
        // Returns the first non-null value, trying up to 400 times with a 25 ms real sleep and 25
        // ms of virtual main-looper time between tries. After that it returns one last read,
        // possibly null, for the caller to fail on.
        repeat(400) {
            value()?.let { return it }
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25))
        }
        return value()
    }

    /** The browser on a page whose two streams it has collected, with its picker sheet open. */
    private fun pickerOnAPage(): Pair<WebMediaActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(WebMediaActivity::class.java).setup().get()
        val webView = activity.binding.webView
        val pageUrl = "http://127.0.0.1:${server.address.port}/youtube.com/watch?v=1"
        webView.loadUrl(pageUrl)
        // The URL is handed to the client's onLoadResource by hand. The loop below then waits for
        // the list button to enable, which marks the page's streams as collected.
        shadowOf(webView).webViewClient.onLoadResource(webView, pageUrl)
        repeat(200) {
            // Once the button is enabled, the remaining iterations return at once without
            // sleeping.
            if (activity.binding.buttonListVideo.isEnabled) return@repeat
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        activity.binding.buttonListVideo.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The picker sheet is registered as "ModalBottomSheet", and its root view is the list.
        val sheet = activity.supportFragmentManager.findFragmentByTag("ModalBottomSheet") as VideoPickerSheet
        return activity to sheet.view as RecyclerView
    }

    @Test
    fun pageStreamsAreListedInThePickerSheet() {
        assertEquals(2, pickerOnAPage().second.adapter!!.itemCount)
    }

    @Test
    fun aPagesVideoLinksAreListedByTheirExtension() {
        android.webkit.MimeTypeMap.getSingleton().let {
            // The three extensions are mapped on Robolectric's MimeTypeMap so each link resolves
            // to a type.
            shadowOf(it).addExtensionMimeTypeMapping("mp4", "video/mp4")
            shadowOf(it).addExtensionMimeTypeMapping("webm", "video/webm")
            shadowOf(it).addExtensionMimeTypeMapping("css", "text/css")
        }
        val activity = Robolectric.buildActivity(WebMediaActivity::class.java).setup().get()
        val webView = activity.binding.webView
        val client = shadowOf(webView).webViewClient
        val base = "http://127.0.0.1:${server.address.port}"
        client.onPageStarted(webView, "$base/page.html", null)
        // The webm URL carries a query string and is still expected to count, while the stylesheet
        // is not, which gives two entries.
        listOf("$base/media/one.mp4", "$base/media/two.webm?t=1", "$base/style.css").forEach { url ->
            client.shouldInterceptRequest(webView, object : android.webkit.WebResourceRequest {
                override fun getUrl() = android.net.Uri.parse(url)
                override fun isForMainFrame() = false
                override fun isRedirect() = false
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            })
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.binding.buttonListVideo.isEnabled)

        activity.binding.buttonListVideo.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("ModalBottomSheet") as VideoPickerSheet
        assertEquals(2, (sheet.view as RecyclerView).adapter!!.itemCount)
    }

    @Test
    fun aPickedStreamIsCastToTheTvByItsWebAddress() {
        tv = StandInTv("Test TV", 0)
        System.setProperty("connectsdk.tvs", "Living room@127.0.0.1:${tv.port}")
        DiscoveryManager.init(RuntimeEnvironment.getApplication())
        CastServerTest.wifiOnLoopback(RuntimeEnvironment.getApplication())
        val viewModel = KoinJavaComponent.get<MainViewModel>(MainViewModel::class.java)
        // The connectsdk.tvs property, set before discovery starts, names a device at the TV's
        // port. The test connects to the first device found and waits for isConnected to be true;
        // takeIf turns false into null so await keeps polling.
        viewModel.search()
        viewModel.connectDevice(await { viewModel.deviceList.value?.firstOrNull() }!!)
        assertEquals(true, await { viewModel.isConnected.value?.takeIf { it } })

        val (activity, list) = pickerOnAPage()
        // Waits for both rows to attach, then taps the second, which the test expects to be the
        // 360 stream.
        await { list.takeIf { it.childCount == 2 } }!!.getChildAt(1).performClick()
        val play = shadowOf(activity).nextStartedActivity
        assertTrue(play.getBooleanExtra("is_cast_web", false))
        // The started intent carries is_cast_web. Building PlayVideoActivity from it should show a
        // dialog whose yes button starts the cast.
        Robolectric.buildActivity(PlayVideoActivity::class.java, play).setup()
        await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_yes) }!!.performClick()
        // The TV's status JSON should end up holding the 360.mp4 address on the local server.
        assertEquals("http://127.0.0.1:${server.address.port}/media/360.mp4",
            await { JSONObject(tv.status()).optString("url").takeIf { it.startsWith("http") } })
    }

    @Test
    fun theUrlBarSearchesWordsAndOpensAddressesAndTheButtonsDriveThePage() {
        val activity = Robolectric.buildActivity(WebMediaActivity::class.java).setup().get()
        val web = shadowOf(activity.binding.webView)
        activity.binding.edtUrl.setText("cast to tv")
        activity.binding.edtUrl.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Words become a Google search with spaces encoded as %20, while a full address is loaded
        // unchanged.
        assertEquals("https://google.com/search?q=cast%20to%20tv", web.lastLoadedUrl)
        activity.binding.edtUrl.setText("https://example.org/page")
        activity.binding.edtUrl.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("https://example.org/page", web.lastLoadedUrl)

        activity.binding.buttonReload.performClick()
        assertEquals(1, web.reloadInvocations)
        web.setCanGoBack(true)
        activity.binding.buttonBack.performClick()
        assertEquals(1, web.goBackInvocations)
        activity.binding.buttonClear.performClick()
        // Clearing history should also disable the back button.
        assertTrue(web.wasClearHistoryCalled())
        assertEquals(false, activity.binding.buttonBack.isEnabled)
        activity.binding.buttonHome.performClick()
        assertEquals("https://youtube.com", web.lastLoadedUrl)
        assertEquals("", activity.binding.edtUrl.text.toString())
    }
}
