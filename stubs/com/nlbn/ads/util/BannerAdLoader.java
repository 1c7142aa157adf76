// Stand-in for the nlbn ad helper's ad loader under its readable name: the same object and calls as c_2.
package com.nlbn.ads.util;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import ai.a_2;
import app.ads.AdCallback2;
import yh.b_2;

public abstract class BannerAdLoader extends l_2 {
    public static BannerAdLoader getInstance() {
        return AdsLoader.getInstance();
    }

    public void loadBanner(Activity activity, ViewGroup banner, ViewGroup shimmer, b_2.b_3 config) {
        c(activity, banner, shimmer, config);
    }

    public void loadNativeAd(Context context, String adUnitId, AdCallback2 callback) {
        e(context, adUnitId, callback);
    }

    public void showAd(Activity activity, InterstitialAd interstitialAd, a_2 callback) {
        h(activity, interstitialAd, callback);
    }
}
