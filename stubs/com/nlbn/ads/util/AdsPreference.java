// Stand-in for the nlbn ad helper's consent and ads preference under its readable name: the same object and
// calls as i_2 (consent is never required here), and whether the device is online.
package com.nlbn.ads.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class AdsPreference extends i_2 {
    AdsPreference(Context context) {
        super(context);
    }

    public static AdsPreference getInstance(Context context) {
        return (AdsPreference) g(context);
    }

    public boolean isConsentRequired() {
        return false;
    }

    public void requestConsent() {
        i();
    }

    public void loadAd(Activity activity, Runnable next) {
        h(activity, next);
    }

    public boolean isAdsEnabled() {
        return d();
    }

    public boolean getInternetAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
