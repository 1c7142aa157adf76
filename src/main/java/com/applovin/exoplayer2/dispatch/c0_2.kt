package com.applovin.exoplayer2.dispatch

import android.app.Activity
import android.content.Context
import android.net.wifi.WifiManager
import java.io.IOException
import media.server.CastServer

/**
 * Runs one of several deferred actions; [kind] selects the action and
 * [target], [argument] and [extra] are the values it works on.
 */
class c0_2(
    @JvmField val target: Any,
    @JvmField val argument: Any,
    @JvmField val extra: Any,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                val server = target as CastServer
                val activity = argument as Activity
                val complete = extra as (String) -> Unit
                try {
                    server.start()
                } catch (e: IOException) {
                    // A failed start is ignored; the address is reported either way.
                }
                val wifiManager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val ipAddress = wifiManager.connectionInfo.ipAddress
                val address = String.format(
                    "%d.%d.%d.%d",
                    ipAddress and 0xff,
                    ipAddress shr 8 and 0xff,
                    ipAddress shr 16 and 0xff,
                    ipAddress shr 24 and 0xff
                )
                complete.invoke("http://" + address + ':' + (server.serverSocket?.localPort ?: -1))
            }
        }
    }
}
