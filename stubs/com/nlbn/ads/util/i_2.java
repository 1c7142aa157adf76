// Stand-in for the nlbn ad helper's consent and ads preference (obfuscated name; the same object is
// AdsPreference). Consent is never required: i() records the consent info as gathered, h() goes through the UMP
// stand-in (which shows no form) and then runs the caller's next step; ads may be requested until they are
// turned off by AdsController.
package com.nlbn.ads.util;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.UserMessagingPlatform;

public class i_2 {
    private static AdsPreference instance;

    /** The consent form was already asked for. */
    public boolean a;
    final Context context;
    private boolean consentGathered;

    i_2(Context context) {
        this.context = context;
    }

    public static synchronized i_2 g(Context context) {
        if (instance == null) {
            instance = new AdsPreference(context.getApplicationContext());
        }
        return instance;
    }

    public boolean c() {
        return consentGathered;
    }

    public boolean d() {
        return !AdsController.getInstance().isAdsDisabled();
    }

    public void i() {
        consentGathered = true;
    }

    public void h(Activity activity, Runnable next) {
        if (!a) {
            a = true;
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new h_2(this, activity, next));
        } else {
            activity.runOnUiThread(next);
        }
    }
}
