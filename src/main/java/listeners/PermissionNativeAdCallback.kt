/*
 * On load, a new custom_native_ad view replaces whatever the nativeAds slot held, and then both
 * the ad and that view go to c_2.a().g. On failure, the outer rlNative container is hidden rather
 * than just the slot.
 */
package listeners

import android.view.LayoutInflater
import android.view.View
import app.ads.AdCallback2
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.screen.PermissionActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.c_2

/**
 * Puts the permission screen's native ad in its slot; with no ad the slot is hidden.
 */
class PermissionNativeAdCallback(private val activity: PermissionActivity) : AdCallback2() {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val adView = LayoutInflater.from(activity).inflate(R.layout.custom_native_ad, null) as NativeAdView
        // Clearing first keeps repeated loads from stacking ad views in the slot.
        activity.binding.nativeAds.removeAllViews()
        activity.binding.nativeAds.addView(adView)
        c_2.a().g(nativeAd, adView)
    }

    override fun onAdFailedToLoad() {
        activity.binding.rlNative.visibility = View.GONE
    }
}
