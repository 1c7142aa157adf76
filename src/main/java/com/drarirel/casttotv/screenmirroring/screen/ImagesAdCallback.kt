/*
 * Serves as the Images category callback. Its c override opens ImagesActivity with request code
 * -1, logs Main_Image and preloads the next interstitial. Its a override stamps AdUtils.lastAdTime
 * with the current time.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.content.Intent
import ai.a_2
import app.belnolor.EmptyLaunchExtras
import app.main.AdUtils
import app.main.AnalyticsLogger

class ImagesAdCallback(
    private val activity: MainActivity
) : a_2() {
    override fun c() {
        activity.startActivityForResult(
            Intent(activity, ImagesActivity::class.java).apply(EmptyLaunchExtras),
            -1,
            null,
        )
        AnalyticsLogger.logEvent("App", "Main_Image")
        activity.loadInterstitialAd()
    }

    override fun a() {
        AdUtils.lastAdTime = System.currentTimeMillis()
    }
}
