// Stand-in for the nlbn ad helper's consent-form listener (obfuscated name): once the form is dismissed the
// consent info counts as gathered and the caller's next step runs.
package com.nlbn.ads.util;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class h_2 implements ConsentForm.OnConsentFormDismissedListener {
    private final i_2 preference;
    private final Activity activity;
    private final Runnable next;

    public h_2(i_2 preference, Activity activity, Runnable next) {
        this.preference = preference;
        this.activity = activity;
        this.next = next;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        preference.i();
        if (!activity.isFinishing()) {
            next.run();
        }
    }
}
