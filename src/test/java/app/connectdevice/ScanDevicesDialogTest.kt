/*
 * Robolectric tests for finding a TV and connecting to it, both in the scan dialog and on the
 * ConnectDevicesActivity screen, plus the browser casting entry in each. setUp starts a StandInTv,
 * lists it to the Connect SDK through a system property, initialises DiscoveryManager and starts
 * Koin; tearDown undoes these. Asynchronous results are waited for with await, which keeps the
 * main looper turning.
 */
package app.connectdevice

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.di.AppModules
import com.connectsdk.discovery.DiscoveryManager
import com.drarirel.casttotv.screenmirroring.R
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tvstandin.StandInTv

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScanDevicesDialogTest {

    private lateinit var tv: StandInTv

    @Before
    fun setUp() {
        // tv.port is read back for the property below, so the listed entry points at wherever this
        // TV listens.
        tv = StandInTv("Test TV", 0)
        // The entry has the form name@host:port; the tests expect the list row to show "Test TV"
        // and the connected device's friendlyName to be "Living room".
        System.setProperty("connectsdk.tvs", "Living room@127.0.0.1:${tv.port}")
        DiscoveryManager.init(RuntimeEnvironment.getApplication())
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules.module)
        }
    }

    @After
    fun tearDown() {
        // Discovery is stopped, Koin shut down and the property cleared so the next test starts
        // from its own setUp.
        DiscoveryManager.getInstance().stop()
        stopKoin()
        System.clearProperty("connectsdk.tvs")
        tv.stop()
    }

    /**
     * Polls up to 400 times, 25 ms apart (about 10 seconds), idling the main looper each round so
     * posted UI work runs; returns the first non-null value, else one final try, which can be null
     * and then fails the callers' !!.
     */
    private fun <T> await(value: () -> T?): T? {
        repeat(400) {
            value()?.let { return it }
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return value()
    }

    @Test
    fun scanListsTheTvAndATapConnectsAndCloses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val dialog = ScanDevicesDialog(activity, 1000)
        var connected = false
        dialog.onConnectSuccess = { connected = true }
        dialog.show()
        // Waits until the list holds a row and takes the first; with one TV listed, that row is
        // this TV.
        val row = await { dialog.binding.rclRouter.takeIf { it.childCount > 0 }?.getChildAt(0) }!!
        assertEquals(View.GONE, dialog.binding.txtNoDevices.visibility)
        assertEquals("Test TV", row.findViewById<android.widget.TextView>(R.id.name).text.toString())

        row.performClick()
        // A tap on the row connects and the dialog closes itself; await returns once isShowing is
        // false.
        await { dialog.takeIf { !it.isShowing } }
        assertTrue(connected)
        assertFalse(dialog.isShowing)
        assertEquals("Living room", dialog.viewModel.connectedDevice?.friendlyName)
    }

    @Test
    fun scanDialogsBrowserRowOpensCastingThroughTheTvsBrowser() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val dialog = ScanDevicesDialog(activity, 1000)
        dialog.show()
        // The browser row must start WebBrowserCastActivity; nextStartedActivity reads the intent
        // Robolectric recorded.
        dialog.binding.webBrowserCast.performClick()
        assertEquals(com.drarirel.casttotv.screenmirroring.screen.WebBrowserCastActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun deviceListScreenConnectsATappedTvAndCloses() {
        val screen = Robolectric.buildActivity(com.drarirel.casttotv.screenmirroring.screen.ConnectDevicesActivity::class.java).setup().get()
        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcl_router)
        // The screen runs its own scan, so the first row is awaited just as in the dialog test.
        val row = await { list.takeIf { it.childCount > 0 }?.getChildAt(0) }!!
        assertEquals(View.GONE, screen.findViewById<View>(R.id.txt_no_devices).visibility)

        row.performClick()
        // takeIf turns isFinishing into null until it is true, which gives await something to
        // poll.
        assertTrue(await { screen.isFinishing.takeIf { it } } == true)
        // The connection is checked on the MainViewModel that Koin hands out, which is why setUp
        // starts Koin.
        assertEquals("Living room", org.koin.java.KoinJavaComponent.get<app.viewmodel.MainViewModel>(app.viewmodel.MainViewModel::class.java).connectedDevice?.friendlyName)
    }

    @Test
    fun deviceListScreensBrowserWayOpensCastingThroughTheTvsBrowser() {
        val screen = Robolectric.buildActivity(com.drarirel.casttotv.screenmirroring.screen.ConnectDevicesActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.web_browser_cast).performClick()
        assertEquals(com.drarirel.casttotv.screenmirroring.screen.WebBrowserCastActivity::class.java.name,
            shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
