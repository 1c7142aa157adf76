/*
 * Serves as the Videos category callback. Its c override logs Main_Video before opening
 * VideosActivity with request code -1, then preloads an interstitial. Its a override stamps
 * AdUtils.lastAdTime with the current time.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.content.Intent
import ai.a_2
import app.belnolor.EmptyStartIntent
import app.main.AdUtils
import app.main.AnalyticsLogger

class VideosAdCallback(
    private val activity: MainActivity
) : a_2() {
    override fun c() {
        AnalyticsLogger.logEvent("App", "Main_Video")
        activity.startActivityForResult(
            Intent(activity, VideosActivity::class.java).apply(EmptyStartIntent),
            -1,
            null,
        )
        activity.loadInterstitialAd()
    }

    override fun a() {
        AdUtils.lastAdTime = System.currentTimeMillis()
    }
}
