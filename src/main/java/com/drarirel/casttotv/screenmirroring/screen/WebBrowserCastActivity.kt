/*
 * Screen that displays the address returned by MirroringWebBrowserActivity.deviceAddress, with
 * click handlers for back and the address row and an optional banner ad. Views run edge to edge
 * with padding under the status bar. The banner is requested only for non-premium users with the
 * banner preference on, and it is hidden otherwise. Each resume hides it again for premium users.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import yh.b_2
import app.ui.binding.WebBrowserCastBinding
import app.belnolor.CastBaseActivity
import app.dialog.ClickDispatcher
import app.dropbox.ClickListener
import app.main.AdUtils
import app.main.NativeAdManager
import app.util.statusBarHeight

import com.nlbn.ads.util.c_2
import com.nlbn.ads.util.i_2
import com.drarirel.casttotv.screenmirroring.R

class WebBrowserCastActivity : CastBaseActivity<WebBrowserCastBinding>() {
    override fun initListeners() {

        binding.icBack.setOnClickListener(ClickListener(this, 16))

        binding.ipView.setOnClickListener(ClickDispatcher(this, 16))
    }

    override fun initData() {
        binding.tvIp.text = MirroringWebBrowserActivity.deviceAddress(this)

    }

    override fun initViews() {
        applyImmersiveMode(this)
        // Top padding equal to the status bar height keeps content below the status bar once
        // immersive mode is applied.
        binding.root.setPadding(0, statusBarHeight(), 0, 0)
        if (!AdUtils.isPremium() &&
            NativeAdManager.getBooleanPref(this, NativeAdManager.keyLoadBannerAll)
        ) {

            // If this check fails, no ad is requested and the banner view is not hidden.
            if (i_2.g(this).d()) {
                val config = b_2.b_3()
                config.a = getString(R.string.banner_all)
                config.b = b_2.a_2.Adaptive
                config.c =
                    NativeAdManager.getLongPref(this, NativeAdManager.cbFetchInterval).toInt()
                c_2.a().c(
                    this,
                    findViewById<ViewGroup>(R.id.banner_all),
                    findViewById<ViewGroup>(R.id.shimmer),
                    config
                )
            }
        } else {
            binding.bannerAll.visibility = View.GONE
        }

    }

    override fun onResume() {
        super.onResume()
        if (AdUtils.isPremium()){
            binding.bannerAll.visibility = View.GONE
        }
    }

    override fun createBinding(): WebBrowserCastBinding {
        return WebBrowserCastBinding.inflate(LayoutInflater.from(this))
    }
}
