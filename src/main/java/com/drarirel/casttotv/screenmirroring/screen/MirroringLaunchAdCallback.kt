package com.drarirel.casttotv.screenmirroring.screen

import android.content.Intent
import app.main.AdCallback

class MirroringLaunchAdCallback(
    private val activity: MirroringActivity
) : AdCallback() {
    override fun onAdClosed() {
        // A negative request code makes startActivityForResult act like startActivity, so no
        // result comes back here.
        activity.startActivityForResult(
            Intent(
                activity,
                MirroringWebBrowserActivity::class.java
            ).also(
                MirroringNoopIntentAction
            ), -1, null
        )
        // Requests the next interstitial after the current one closes.
        activity.showInterstitialAd()
    }
}
