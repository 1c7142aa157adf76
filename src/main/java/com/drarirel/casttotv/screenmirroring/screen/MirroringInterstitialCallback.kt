/*
 * When b receives an InterstitialAd, it is stored in AdUtils.interstitialAd for later use.
 */
package com.drarirel.casttotv.screenmirroring.screen

import ai.a_2
import app.main.AdUtils
import com.google.android.gms.ads.interstitial.InterstitialAd

class MirroringInterstitialCallback : a_2() {
    override fun b(ad: InterstitialAd) {
        AdUtils.interstitialAd = ad
    }
}
