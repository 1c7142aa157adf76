// Stand-in for the nlbn ad helper's delayed splash-ad show: it shows the loaded splash ad through the loader,
// which with no ad tells the callback to go on.
package com.nlbn.ads.util;

import android.app.Activity;

import ai.a_2;

public final class ShowAdRunnable implements Runnable {
    private final AdsLoader loader;
    private final Activity activity;
    private final a_2 callback;

    public ShowAdRunnable(AdsLoader loader, Activity activity, a_2 callback) {
        this.loader = loader;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            loader.h(activity, InterstitialAdManager.getInstance().ad, callback);
        }
    }
}
