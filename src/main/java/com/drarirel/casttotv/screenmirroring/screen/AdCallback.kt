/*
 * Reacts to the outcome reported through InstallUpdateListener for SplashActivity. On the
 * downloaded path it makes the splash window fullscreen with a transparent status bar. It also
 * resets the shared ad timestamp, marks the ads loader ready and stores a SplashAdClosedCallback
 * in activity.adManager, which SplashActivity.onResume later passes to ShowAdRunnable. It then
 * reaches activity.goToLanguage() by one of three routes: after 3000 ms for premium users, through
 * a PurchaseVerifyListener when billing setup has finished, or through the ad-preference loadAd
 * callback otherwise. On failure the splash activity is finished.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.graphics.Color
import android.os.Handler
import android.view.View
import app.main.AdUtils
import app.main.InstallUpdateListener
import listener.PurchaseVerifyListener
import billing.BillingManager
import billing.PurchaseTimeoutTask
import com.nlbn.ads.util.AdsLoader
import com.nlbn.ads.util.AdsPreference
import com.nlbn.ads.util.BannerAdLoader
import helpers.WindowHelper
import listeners.SplashAdClosedCallback
import purchase.PurchaseManager

class AdCallback(private val activity: SplashActivity) : InstallUpdateListener {

    override fun onUpdateDownloaded() {
        activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        WindowHelper.setTransparentStatus(activity)

        activity.window.statusBarColor = Color.TRANSPARENT
        AdUtils.lastAdTime = 0L
        (BannerAdLoader.getInstance() as AdsLoader).isAdsReady = true
        activity.adManager = SplashAdClosedCallback(activity)
        if (
           !AdUtils.isPremium()
        ) {
            val initBillingFinish = (PurchaseManager.getInstance() as BillingManager).setupFinished

            if (initBillingFinish) {
                val billingManager = PurchaseManager.getInstance() as BillingManager
                val call = PurchaseVerifyListener { activity.goToLanguage() }
                billingManager.verifyCallback = call
                // When billing is already ready the callback runs at once; otherwise
                // PurchaseTimeoutTask is posted with the manager and the callback after 5000 ms.
                if (billingManager.billingReady) {
                    call.onCompleted()
                    billingManager.setupFinished = true
                } else {
                    Handler()
                        .postDelayed(PurchaseTimeoutTask(billingManager, call), 5000)
                }
            }
            else {
                val adpref =   AdsPreference.getInstance(activity)
                if(!adpref.isConsentRequired()){
                    adpref.requestConsent()
                }
                adpref.loadAd(activity) { activity.goToLanguage() }

            }
        } else {
            Handler().postDelayed({ activity.goToLanguage() }, 3000)
        }
    }

    override fun onUpdateFailed() {
        activity.finish()
    }
}
