// Stand-in for the nlbn ad helper's ad loader state: isAdsReady (l_2.f) once the splash allows ads, the
// loading dialog shown over an interstitial (none is ever shown here), and whether a splash ad can be shown.
package com.nlbn.ads.util;

import android.app.Dialog;

public final class AdsLoader extends BannerAdLoader {
    private static AdsLoader instance;

    public Dialog dialog;

    private AdsLoader() {
    }

    public static synchronized AdsLoader getInstance() {
        if (instance == null) {
            instance = new AdsLoader();
        }
        return instance;
    }

    public boolean isAdsReady() {
        return f;
    }

    public void setAdsReady(boolean ready) {
        f = ready;
    }

    public boolean canShowAd() {
        return f && InterstitialAdManager.getInstance().ad != null && !AdsController.getInstance().isAdsDisabled();
    }
}
