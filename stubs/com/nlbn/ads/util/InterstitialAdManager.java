// Stand-in for the nlbn ad helper's splash interstitial holder: it holds the loaded splash ad, and no ad ever
// fills here, so show() has nothing to show.
package com.nlbn.ads.util;

import android.util.Log;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialAdManager {
    private static final InterstitialAdManager INSTANCE = new InterstitialAdManager();

    InterstitialAd ad;

    private InterstitialAdManager() {
    }

    public static InterstitialAdManager getInstance() {
        return INSTANCE;
    }

    public void show() {
        if (ad == null) {
            Log.d(c_2.TAG, "splash interstitial: none loaded");
        }
    }
}
