/*
 * On c, opens MirroringWebBrowserActivity from the held MirroringActivity, then requests the next
 * interstitial.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.content.Intent
import ai.a_2

class MirroringLaunchAdCallback(
    private val activity: MirroringActivity
) : a_2() {
    override fun c() {
        // Request code -1 means no result is returned.
        activity.startActivityForResult(
            Intent(
                activity,
                MirroringWebBrowserActivity::class.java
            ).also(
                MirroringNoopIntentAction
            ), -1, null
        )
        activity.showInterstitialAd()
    }
}
