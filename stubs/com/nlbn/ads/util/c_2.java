// Stand-in for the nlbn ad helper's ad loader (obfuscated name; the same object is l_2, BannerAdLoader and
// AdsLoader). No ad ever fills here: a banner hides its slot, a native load reports failure, and a show with no
// ad tells the callback to go on, so every flow that waits on an ad continues. Callbacks come on the main thread.
package com.nlbn.ads.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ai.a_2;
import app.ads.AdCallback2;
import yh.b_2;

public abstract class c_2 {
    static final String TAG = "AdsStandIn";
    final Handler main = new Handler(Looper.getMainLooper());

    public static c_2 a() {
        return AdsLoader.getInstance();
    }

    /** Banner: the request gets no fill, so the slot and its shimmer are hidden. */
    public void c(Activity activity, ViewGroup banner, ViewGroup shimmer, b_2.b_3 config) {
        Log.d(TAG, "banner " + (config == null ? null : config.a) + ": no fill");
        if (shimmer != null) {
            shimmer.setVisibility(View.GONE);
        }
        if (banner != null) {
            banner.setVisibility(View.GONE);
        }
    }

    /** Interstitial load: no fill, so the callback is never handed an ad. */
    public void d(Context context, String adUnitId, a_2 callback) {
        Log.d(TAG, "interstitial " + adUnitId + ": no fill");
    }

    /** Native load: no fill, reported as a load failure. */
    public void e(Context context, String adUnitId, AdCallback2 callback) {
        Log.d(TAG, "native " + adUnitId + ": no fill");
        if (callback != null) {
            main.post(callback::onAdFailedToLoad);
        }
    }

    /** Loads and shows an interstitial in one go (the splash one): no fill, so the flow goes on. */
    public void f(Activity activity, String adUnitId, a_2 callback) {
        d(activity, adUnitId, callback);
        h(activity, InterstitialAdManager.getInstance().ad, callback);
    }

    public void g(NativeAd nativeAd, NativeAdView adView) {
        if (nativeAd != null && adView != null) {
            adView.setNativeAd(nativeAd);
        }
    }

    /** Shows an interstitial; without one (and while ads are disabled) the callback is told to go on. */
    public void h(Activity activity, InterstitialAd interstitialAd, a_2 callback) {
        if (callback == null) {
            return;
        }
        if (interstitialAd != null && !AdsController.getInstance().isAdsDisabled()) {
            Log.d(TAG, "interstitial " + interstitialAd.getAdUnitId() + " shown and closed");
            main.post(callback::a);
        }
        main.post(callback::c);
    }
}
