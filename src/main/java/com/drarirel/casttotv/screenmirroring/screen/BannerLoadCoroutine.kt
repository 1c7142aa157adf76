/*
 * Picks how the home banner slot is filled from premium state and preference flags, and the first
 * matching branch wins. Premium hides the slot. Next comes the collapsible banner, when both the
 * remote switch and its pref are on, then the adaptive banner, when its pref is on. Otherwise the
 * slot is hidden.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.view.View
import android.view.ViewGroup
import app.main.AdUtils
import app.main.NativeAdManager
import app.ui.binding.SettingsPageBinding
import com.drarirel.casttotv.screenmirroring.R

// Loads the home banner (collapsible or adaptive) and then preloads the interstitial.
class BannerLoadCoroutine(private val activity: MainActivity) {

    fun loadBanner() {
        when {
            AdUtils.isPremium() -> {
                activity.binding.bannerAll.visibility = View.GONE
            }

            // Both conditions must hold. With switchBannerCollapse off, the collapsible pref is
            // never read and the adaptive branch is tried.
            AdUtils.switchBannerCollapse && NativeAdManager.getBooleanPref(
                activity,
                NativeAdManager.keyLoadBannerCollapseHome
            ) -> {
                val cbConfig =
                    yh.b_2.b_3().apply {
                        a = activity.getString(R.string.banner_collapse_home)
                        b = yh.b_2.a_2.CollapsibleBottom
                        // The fetch interval pref is a Long narrowed with toInt, so a stored 30
                        // stays 30, while a value above Int.MAX_VALUE wraps.
                        c = NativeAdManager.getLongPref(
                            activity,
                            NativeAdManager.cbFetchInterval
                        ).toInt()
                        // d gets the same number as c here, while the adaptive config leaves d
                        // untouched.
                        d = c
                    }
                com.nlbn.ads.util.c_2.a().c(
                    activity,
                    activity.findViewById<ViewGroup>(R.id.banner_all),
                    activity.findViewById<ViewGroup>(R.id.shimmer),
                    cbConfig
                )
            }

            else -> {
                if (NativeAdManager.getBooleanPref(
                        activity,
                        NativeAdManager.keyLoadBannerAll
                    )
                ) {
                    val config = yh.b_2.b_3().apply {
                        a = activity.getString(R.string.banner_all)
                        b = yh.b_2.a_2.Adaptive
                        c = NativeAdManager.getLongPref(
                            activity,
                            NativeAdManager.cbFetchInterval
                        ).toInt()
                    }
                    com.nlbn.ads.util.c_2.a()
                        .c(
                            activity,
                            activity.findViewById<ViewGroup>(R.id.banner_all),
                            activity.findViewById<ViewGroup>(R.id.shimmer),
                            config
                        )
                } else {
                    activity.binding.bannerAll.visibility = View.GONE
                }
            }
        }
        // This runs after every branch, premium included. The null check skips a new request while
        // one is already cached, and loadInterstitialAd applies its own preference checks.
        if (AdUtils.interstitialAd == null) {
            activity.loadInterstitialAd()
        }
    }

}
