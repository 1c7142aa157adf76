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
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/youtube.com/watch") { exchange ->
            val base = "http://127.0.0.1:${server.address.port}/media"
            val page = "<html><script>var ytInitialPlayerResponse = {\"videoDetails\":{\"title\":\"Clip\"}," +
                "\"streamingData\":{\"formats\":[" +
                "{\"itag\":18,\"url\":\"$base/360.mp4\",\"mimeType\":\"video/mp4; codecs=\\\"avc1\\\"\",\"height\":360,\"audioSampleRate\":\"44100\"}," +
                "{\"itag\":22,\"url\":\"$base/720.mp4\",\"mimeType\":\"video/mp4; codecs=\\\"avc1\\\"\",\"height\":720,\"audioSampleRate\":\"44100\"}]}};</script></html>"
            val bytes = page.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
    }

    @Test
    fun pageStreamsAreListedInThePickerSheet() {
        val activity = Robolectric.buildActivity(WebMediaActivity::class.java).setup().get()
        val webView = activity.binding.webView
        val pageUrl = "http://127.0.0.1:${server.address.port}/youtube.com/watch?v=1"
        webView.loadUrl(pageUrl)
        shadowOf(webView).webViewClient.onLoadResource(webView, pageUrl)
        repeat(200) {
            if (activity.binding.buttonListVideo.isEnabled) return@repeat
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        activity.binding.buttonListVideo.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("ModalBottomSheet") as VideoPickerSheet
        val list = sheet.view as RecyclerView
        assertEquals(2, list.adapter!!.itemCount)
    }
}
