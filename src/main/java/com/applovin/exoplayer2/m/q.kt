/*
 * Runs one deferred action chosen by a, using b and c as its two arguments, cast to whatever that
 * branch needs. Branches 0 to 3 and the else branch hand b and c straight to static helpers.
 * Branch 4 shows a toast, branch 5 logs an app event through the Facebook SDK, and branch 6 runs a
 * task and then passes a latch on.
 */
package com.applovin.exoplayer2.m

import adcore.AdPayload
import adviews.AdPresenter
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.sdk.AppLovinSdk
import com.ironsource.environment.thread.IronSourceThreadManager
import app.belvera.CrashReporter
import dialogs.BaseActivity
import events.EventForwarder
import sdk.SdkConfig
import java.util.concurrent.CountDownLatch

class q(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val a: Int
) : Runnable {

    override fun run() {
        when (a) {
            0 -> n_2.a_2.g(b as n_2.a_2, c as com.applovin.exoplayer2.c.e_2)
            1 -> com.applovin.impl.mediation.debugger.ui.b.a_2.b(
                b as com.applovin.impl.mediation.debugger.ui.b.a_2,
                c as Context
            )
            2 -> com.applovin.impl.sdk.n_2.a(
                b as com.applovin.impl.sdk.n_2,
                c as AppLovinSdk.SdkInitializationListener
            )
            3 -> com.applovin.impl.sdk.nativeAd.e_2.a(
                b as com.applovin.impl.sdk.nativeAd.e_2,
                c as AppLovinNativeAdImpl
            )
            4 -> {
                val message = b as String?
                val activity = c as BaseActivity
                val defaultValue = BaseActivity.defaultValue
                // TextUtils.isEmpty treats null and "" alike, so neither shows a toast.
                if (!TextUtils.isEmpty(message)) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                }
            }
            5 -> {
                val eventName = b as String
                val parameters = c as Bundle
                // Logging is skipped entirely while CrashReporter reports EventForwarder as
                // tracked.
                if (!CrashReporter.isTracked(EventForwarder::class.java)) {
                    try {
                        val sdk = SdkConfig
                        val context: Context = SdkConfig.getContext()
                        com.facebook.appevents.l_2.b.b(context).a(eventName, parameters)
                    } catch (e: Throwable) {
                        // Any failure, including an Error, is caught and reported under
                        // EventForwarder instead of escaping run.
                        CrashReporter.report(e, EventForwarder::class.java)
                    }
                }
            }
            6 -> {
                val task = b as Runnable
                val latch = c as CountDownLatch
                val manager = IronSourceThreadManager
                // The task runs on the calling thread first; if it throws, the latch step after it
                // never runs.
                task.run()
                androidx.activity.g_2(latch, 17).run()
            }
            else -> AdPresenter.present(b as AdPresenter, c as AdPayload)
        }
    }
}
