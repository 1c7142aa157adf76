/*
 * Shows a two-button screen with a native ad and may request an interstitial on entry. initData
 * requests one only when AdUtils.interstitialAd is empty, and MirroringInterstitialCallback fills
 * that field when an ad arrives, so a loaded ad carries over to later visits.
 * MirroringLaunchAdCallback also calls showInterstitialAd after opening the browser screen.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.view.LayoutInflater
import app.belnolor.CastBaseActivity
import app.drive.ClickDispatcher
import app.main.AdUtils
import app.main.NativeAdManager
import app.ui.binding.ButtonPairBinding
import app.util.statusBarHeight
import com.nlbn.ads.util.c_2
import com.nlbn.ads.util.f_2
import com.nlbn.ads.util.i_2
import com.drarirel.casttotv.screenmirroring.R

class MirroringActivity : CastBaseActivity<ButtonPairBinding>(
) {

    companion object {
        const val ZERO_VALUE = 0
    }

    override fun initData() {
        if (AdUtils.interstitialAd == null) {
            showInterstitialAd()
        }
    }

    override fun initListeners() {
        binding.leftIcon.setOnClickListener(
            com.applovin.impl.mediation.debugger.ui.a.n_2(
                this,
                8
            )
        )
        binding.negativeButton.setOnClickListener(
            com.applovin.impl.mediation.debugger.ui.a.m_2(
                this,
                6
            )
        )
        binding.positiveButton.setOnClickListener(
            com.applovin.impl.adview.activity.b.h_2(
                this,
                6
            )
        )
        binding.rightIcon.setOnClickListener(
            ClickDispatcher(
                this,
                7
            )
        )

    }

    override fun initViews() {
        applyImmersiveMode(this)
        binding.root.setPadding(
            ZERO_VALUE,
            this.statusBarHeight(),
            ZERO_VALUE,
            ZERO_VALUE
        )
        NativeAdManager.showNativeAd(
            this, NativeAdManager.nativeMirroringName, binding.container
        )
    }

    override fun onResume() {
        super.onResume()
        // Premium users get an emptied container; the container view itself stays visible.
        if (AdUtils.isPremium()) {
            binding.container.removeAllViews()
        }
        // The stopped flag is cleared before re-showing, so the native ad is shown again once per
        // return from a stopped state, not on every resume.
        if (stopped) {
            stopped = false
            NativeAdManager.showNativeAd(
                this, NativeAdManager.nativeMirroringName, binding.container
            )
        }
        f_2.j().i(MirroringActivity::class.java)
    }

    override fun createBinding(): ButtonPairBinding {
        return ButtonPairBinding.inflate(
            LayoutInflater.from(this)
        )
    }

    fun showInterstitialAd() {
        // Returns early unless keyLoadInterWebBrowser is set and the i_2 check passes; only then
        // is c_2 called with a new callback.
        if (!NativeAdManager
                .getBooleanPref(this, NativeAdManager.keyLoadInterWebBrowser)
        ) {
            return
        }
        if (!i_2.g(this@MirroringActivity).d()) {
            return
        }
        c_2.a().d(
            this@MirroringActivity,
            getString(R.string.inter_webbrowser),
            MirroringInterstitialCallback()
        )
    }
}
