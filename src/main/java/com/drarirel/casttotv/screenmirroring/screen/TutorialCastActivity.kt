/*
 * Presents a cast tutorial screen whose back icon and confirm button both just close it.
 * createBinding inflates activity_cast_tv_tutorial and verifies the required views. initViews pads
 * the root below the status bar and decides whether the banner area stays, and onResume hides that
 * area again once the user is premium. No data is loaded, so initData is empty.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import yh.b_2
import app.belnolor.CastBaseActivity
import app.main.AdUtils
import app.main.NativeAdManager
import app.ui.binding.ButtonBarBinding
import app.util.statusBarHeight
import com.nlbn.ads.util.AdsPreference
import com.nlbn.ads.util.BannerAdLoader
import com.drarirel.casttotv.screenmirroring.R

class TutorialCastActivity : CastBaseActivity<ButtonBarBinding>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun initListeners() {
        // Both controls end the screen the same way, with no result set.
        with (binding as ButtonBarBinding) {
            icon.setOnClickListener {
                finish()
            }
            actionButton.setOnClickListener {
                finish()
            }
        }
    }

    override fun initViews() {
        applyImmersiveMode(this)
        (binding as ButtonBarBinding).root.setPadding(0, statusBarHeight(), 0, 0)
        // The container stays visible only for a non-premium user with the banner preference on,
        // through the early return. The banner itself loads only when ads are enabled, and every
        // other case hides the container.
        if (
            !AdUtils.isPremium()
        ) {
            if (NativeAdManager.getBooleanPref(
                    this,
                    NativeAdManager.keyLoadBannerAll
                )) {
                if (
                    AdsPreference.getInstance(this).isAdsEnabled
                ) {
                    val bannerAdConfigBuilder =
                        b_2.b_3()
                    bannerAdConfigBuilder.a = getString(R.string.banner_all)
                    bannerAdConfigBuilder.b =
                        b_2.a_2.Adaptive
                    bannerAdConfigBuilder.c = NativeAdManager.getLongPref(
                        this,
                        NativeAdManager.cbFetchInterval
                    ).toInt()

                    BannerAdLoader.getInstance().loadBanner(
                        this, findViewById<ViewGroup>(R.id.banner_all),
                        findViewById<ViewGroup>(R.id.shimmer),
                        bannerAdConfigBuilder
                    )

                }
                return
            }

        }
        (binding as ButtonBarBinding).container.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so premium status gained while the screen was hidden also hides
        // the container.
        if (
            AdUtils.isPremium()
        )
            (binding as ButtonBarBinding).container.visibility = View.GONE
    }

    override fun createBinding(): ButtonBarBinding {
        // Each lookup first records its id, so a missing button_got_it, say, makes the exception
        // name button_got_it; tv_title is only tested for presence and not kept in the binding.
        val view = LayoutInflater.from(this).inflate(R.layout.activity_cast_tv_tutorial, null, false)
        // Remembers the view that was looked up last, for the error message
        var id = R.id.banner_all
        val bannerAll = ViewBindings.findChildViewById<FrameLayout>(view, R.id.banner_all)
        if (bannerAll != null) {
            id = R.id.button_got_it
            val buttonGotIt = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.button_got_it)
            if (buttonGotIt != null) {
                id = R.id.iv_back
                val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_back)
                if (ivBack != null) {
                    id = R.id.shimmer
                    val shimmer = ViewBindings.findChildViewById<View>(view, R.id.shimmer)
                    if (shimmer != null) {
                        id = R.id.tv_title
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title) != null) {
                            // The root is cast to LinearLayout, and the binding receives
                            // banner_all, button_got_it, iv_back and shimmer in that order.
                            return ButtonBarBinding(view as LinearLayout, bannerAll, buttonGotIt, ivBack, shimmer)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initData() {
    }
}
