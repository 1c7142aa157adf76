package com.drarirel.casttotv.screenmirroring.screen

import app.main.AdCallback
import app.main.AdUtils
import com.google.android.gms.ads.interstitial.InterstitialAd

class MirroringInterstitialCallback : AdCallback() {
    /**
     * Storing the ad makes the null check in MirroringActivity.onLoadAds skip further requests.
     */
    override fun onAdLoaded(ad: InterstitialAd) {
        AdUtils.interstitialAd = ad
    }
}
