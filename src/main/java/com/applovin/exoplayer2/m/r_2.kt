/*
 * Runs one deferred action chosen by a, with b and c as its arguments. Most branches hand both to
 * a static or instance method. Branch 5 reparses a tree string only when its hash changes, and
 * branch 7 reports a native-ad load failure to the ad's listener. There is no branch 3, so a = 3
 * falls to the else branch and casts b to AdLoader.
 */
package com.applovin.exoplayer2.m

import adcore.AdLoader
import adcore.LoadResult
import android.content.Context
import android.content.Intent
import android.hardware.SensorEvent
import com.applovin.impl.sdk.utils.u_2
import com.appsflyer.internal.AFg1lSDK
import com.facebook.internal.d0_2
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAdListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import app.belvera.CrashReporter
import events.TreeHashTracker
import intents.IntentHandler
import sdk.SdkConfig
import sdk.SessionToken

class r_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val a: Int
) : Runnable {

    override fun run() {
        when (a) {
            0 -> n_2.a_2.c(b as n_2.a_2, c as com.applovin.exoplayer2.c.e_2)
            1 -> com.applovin.impl.mediation.g_2.n(b as com.applovin.impl.mediation.g_2, c as Runnable)
            2 -> u_2.a(b as Context, c as String)
            4 -> AFg1lSDK.a(b as AFg1lSDK, c as SensorEvent)
            5 -> {
                val tree = b as String
                val tracker = c as TreeHashTracker
                val companion = TreeHashTracker.Companion
                // The whole branch is skipped while CrashReporter reports TreeHashTracker as
                // tracked.
                if (!CrashReporter.isTracked(TreeHashTracker::class.java)) {
                    try {
                        val hash = d0_2.y("MD5", tree)
                        val token = SessionToken.Companion.getCurrent()
                        // A null hash counts as changed, so the update runs; otherwise it runs
                        // only when the hash differs from tracker.lastHash.
                        if (hash == null || hash != tracker.lastHash) {
                            val parser = TreeHashTracker.Companion
                            val sdk = SdkConfig
                            tracker.update(parser.parse(tree, token, SdkConfig.getAppId()), hash)
                        }
                    } catch (e: Throwable) {
                        // Parsing or hashing failures are reported under TreeHashTracker and do
                        // not escape run.
                        CrashReporter.report(e, TreeHashTracker::class.java)
                    }
                }
            }
            6 -> (b as IntentHandler).handleIntent(c as Intent)
            7 -> {
                val ad = b as LevelPlayNativeAd
                val error = c as IronSourceError
                // With no listener set on the ad, the load failure is dropped.
                val listener: LevelPlayNativeAdListener? = ad.c
                listener?.onAdLoadFailed(ad, error)
            }
            8 -> BiddingBaseManager.c(b as BiddingBaseManager, c as BiddingSignals)
            else -> AdLoader.handleResult(b as AdLoader, c as LoadResult)
        }
    }
}
