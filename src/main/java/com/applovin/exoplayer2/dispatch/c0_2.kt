package com.applovin.exoplayer2.dispatch

import android.app.Activity
import android.content.Context
import android.net.wifi.WifiManager
import app.belnolor.CastBaseActivity
import channel.Channel
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdRewardListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.load.LoadOperationState
import app.dispatch2.DispatchRunnable
import executors.SafeExecutor
import executors.SafeExecutors
import java.io.IOException
import messaging.MessageSource
import model.Message
import server.MediaServer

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
            0 -> g_2.a_2.h(target as g_2.a_2, (argument as com.applovin.exoplayer2.v_2), (extra as com.applovin.exoplayer2.c.h_2))
            1 -> com.applovin.impl.mediation.g_2.o(target as com.applovin.impl.mediation.g_2, (argument as MaxAdapterResponseParameters), (extra as Activity))
            2 -> com.applovin.impl.sdk.utils.m_2.w(target as AppLovinAdRewardListener, (argument as AppLovinAd), (extra as Map<*, *>))
            3 -> {
                val executor = target as SafeExecutor
                val task = argument as Runnable
                val handler = extra as SafeExecutors.ExceptionHandler
                executor.delegate.execute(DispatchRunnable(task, handler, 11))
            }
            4 -> {
                val server = target as MediaServer
                val activity = argument as CastBaseActivity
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
            5 -> LoadOperationState.b(target as LoadOperationState, argument as UnityAds.UnityAdsLoadError, extra as String)
            else -> Channel.Dispatcher.deliver((target as MessageSource), (argument as Message), (extra as Channel))
        }
    }
}
