package app.state

import android.content.Context
import android.net.wifi.WifiManager
import org.koin.core.context.GlobalContext

/**
 * The phone's Wi-Fi state (WifiManager.WIFI_STATE_*), which the device dialog logs when it finds no TV.
 */
object ConnectStateHelper {
    fun state(): Int =
        (GlobalContext.get().get<Context>().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).wifiState
}
