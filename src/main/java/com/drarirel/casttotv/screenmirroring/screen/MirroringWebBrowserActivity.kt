package com.drarirel.casttotv.screenmirroring.screen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ads.AdSizeConfig
import app.belnolor.CastBaseActivity
import app.dropbox.ClickListener
import app.main.AdUtils
import app.main.NativeAdManager
import app.ui.binding.MirroringWebBrowserBinding
import app.util.statusBarHeight
import com.nlbn.ads.util.c_2
import com.nlbn.ads.util.i_2
import com.drarirel.casttotv.screenmirroring.R

class MirroringWebBrowserActivity : CastBaseActivity(
) {

    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * This screen requests no interstitial.
     */
    override fun onLoadAds() {}

    override fun bindClickListeners() {
        (binding as MirroringWebBrowserBinding).icBack
            .setOnClickListener(ClickListener(
                this,
                9
            ))
        (binding as MirroringWebBrowserBinding).ipView.setOnClickListener(
            com.dialog.ClickDispatcher(
                this,
                8
            )
        )
        (binding as MirroringWebBrowserBinding).buttonStart.setOnClickListener(
            com.applovin.impl.a.a.b_2(
                this,
                7
            )
        )
    }

    override fun setupLayout() {
        // The root's top padding equals the status bar height, which keeps the content below the
        // status bar.
        applyImmersiveMode(this)
        (binding as MirroringWebBrowserBinding).root.setPadding(
            ZERO_VALUE,
            this.statusBarHeight(),
            ZERO_VALUE,
            ZERO_VALUE
        )
        // A banner is only requested when there is no purchase and the banner flag is on. If the
        // inner check fails, bannerAll stays visible but empty.
        if (!AdUtils.isPurchased() && NativeAdManager
                .getBooleanPref(this, NativeAdManager.keyLoadBannerAll)
        ) {
            if (i_2.g(this@MirroringWebBrowserActivity).d()) {
                val config = AdSizeConfig.BannerConfig()
                config.adUnitId = getString(R.string.banner_all)
                config.bannerType = AdSizeConfig.BannerType.Adaptive
                // The Long value is narrowed with toInt(), so values above Int.MAX_VALUE wrap.
                config.fetchInterval = NativeAdManager
                    .getLongPref(this, NativeAdManager.cbFetchInterval).toInt()
                c_2.a().c(
                    this,
                    findViewById<ViewGroup>(R.id.banner_all),
                    findViewById<ViewGroup>(R.id.shimmer),
                    config
                )
            }
        } else {
            (binding as MirroringWebBrowserBinding).bannerAll.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // A purchase made while the screen was away hides the banner on return. Nothing here shows
        // it again.
        if (AdUtils.isPurchased()) {
            (binding as MirroringWebBrowserBinding).bannerAll.visibility = View.GONE
        }
    }

    override fun createViewBinding(): ViewBinding {
        return MirroringWebBrowserBinding.inflate(
            LayoutInflater.from(this)
        )
    }
}
