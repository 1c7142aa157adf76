/*
 * Reads the "admob_network" string from a shared SharedPreferences that callers assign to prefs
 * beforehand; the getter throws while prefs is null.
 */
package app.main

import android.content.SharedPreferences

class AdNetworkHelper {
    val adNetwork: String?
        get() = prefs!!.getString("admob_network", "")

    companion object {
        @JvmField
        var instance: AdNetworkHelper? = null

        @JvmField
        var prefs: SharedPreferences? = null
    }
}
