/*
 * Serves as the Audio category callback. Its c override opens AudioActivity with request code -1,
 * logs Main_Audio and preloads the next interstitial. Its a override stamps AdUtils.lastAdTime
 * with the current time.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.content.Intent
import ai.a_2
import app.belnolor.EmptyLaunchIntent
import app.main.AdUtils
import app.main.AnalyticsLogger

class AudioAdCallback(
    private val activity: MainActivity
) : a_2() {
    override fun c() {
        activity.startActivityForResult(
            Intent(activity, AudioActivity::class.java).apply(EmptyLaunchIntent),
            -1,
            null,
        )
        AnalyticsLogger.logEvent("App", "Main_Audio")
        activity.loadInterstitialAd()
    }

    override fun a() {
        AdUtils.lastAdTime = System.currentTimeMillis()
    }
}
