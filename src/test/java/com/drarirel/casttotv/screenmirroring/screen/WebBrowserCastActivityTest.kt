package com.drarirel.casttotv.screenmirroring.screen

import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.net.wifi.WifiManager
import android.view.View
import android.widget.TextView
import com.drarirel.casttotv.screenmirroring.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebBrowserCastActivityTest {

    @Test
    fun showsAndCopiesThisDevicesAddressWithNoStartButtonAndBackCloses() {
        val app = RuntimeEnvironment.getApplication()
        // A shadow WifiInfo carrying the loopback address is installed as the Wi-Fi manager's
        // connection info, the address the screen is then expected to show.
        val wifiInfo = ShadowWifiInfo.newInstance()
        shadowOf(wifiInfo).setInetAddress(InetAddress.getLoopbackAddress())
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(wifiInfo)
        val activity = Robolectric.buildActivity(
            WebBrowserCastActivity::class.java, Intent(app, WebBrowserCastActivity::class.java)
        ).setup().get()
        assertEquals("127.0.0.1", activity.findViewById<TextView>(R.id.tv_ip).text.toString())
        // findViewById returns null, so the layout holds no start button at all, not just a hidden
        // one.
        assertNull(activity.findViewById<View>(R.id.button_start))

        activity.findViewById<View>(R.id.ip_view).performClick()
        // The clipboard's primary clip must exist and hold the same text.
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("127.0.0.1", clip.getItemAt(0).text.toString())

        activity.findViewById<View>(R.id.ic_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
