package com.drarirel.casttotv.screenmirroring.screen

import android.app.Application
import app.di.AppModules
import app.viewmodel.MainViewModel
import com.connectsdk.discovery.DiscoveryManager
import com.drarirel.casttotv.screenmirroring.model.VideoModel
import java.io.File
import java.nio.ByteBuffer
import media.player.PlayerEventType
import media.server.CastServer
import media.server.CastServerTest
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
import org.robolectric.annotation.Config
import playerstandin.StandInPlayer

/** Casts from the video player screen to a stand-in Fire TV-type player on loopback, through the player stack. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CastToFireTvTest {

    private lateinit var player: StandInPlayer
    private lateinit var viewModel: MainViewModel
    /**
     * Created when JUnit builds the test instance (one instance per test) and deleted in tearDown.
     */
    private val clip: File = File.createTempFile("cast", ".mp4")

    @Before
    fun setUp() {
        System.setProperty("whisperlink.inet.host", "127.0.0.1")
        System.setProperty("connectsdk.firetv", "true")
        player = StandInPlayer("Test Fire TV").start()
        DiscoveryManager.init(RuntimeEnvironment.getApplication())
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules.module)
        }
        CastServerTest.wifiOnLoopback(RuntimeEnvironment.getApplication())
        viewModel = KoinJavaComponent.get(MainViewModel::class.java)
        viewModel.search()
        // mDNS discovery and the service exchange take a few seconds
        val found = await { viewModel.deviceList.value?.firstOrNull() } ?: await { viewModel.deviceList.value?.firstOrNull() }
        viewModel.connectDevice(found!!)
        await { viewModel.isConnected.value?.takeIf { it } }
    }

    @After
    fun tearDown() {
        DiscoveryManager.getInstance().stop()
        CastServer.stopServer()
        stopKoin()
        System.clearProperty("connectsdk.firetv")
        player.shutdown()
        clip.delete()
    }

    @Test
    fun videoCastFromThePlayerScreenPlaysOnTheFireTv() {
        // an MP4 movie header of two minutes, so the player knows the length
        clip.writeBytes(ByteArray(1000) + ByteBuffer.allocate(24).put("mvhd".toByteArray()).putInt(0).putInt(0)
            .putInt(0).putInt(1000).putInt(120_000).array())
        // The model's duration matches the 120_000 written into the header.
        val video = VideoModel(name = "Clip", path = clip.path, duration = 120_000)
        viewModel.videoList.value = listOf(video)
        viewModel.currentVideo.value = video
        Robolectric.buildActivity(PlayVideoActivity::class.java).setup()

        // await returns null on timeout, so a player that never reaches VALUE_3 fails this
        // assertEquals.
        assertEquals(PlayerEventType.VALUE_3, await { player.status.state.takeIf { it == PlayerEventType.VALUE_3 } })
        assertTrue(player.mediaInfo.source.endsWith(clip.path))
        // 120_000L is the duration written into the clip's header, as the player reports it back.
        assertEquals(120_000L, player.duration)
    }
}
