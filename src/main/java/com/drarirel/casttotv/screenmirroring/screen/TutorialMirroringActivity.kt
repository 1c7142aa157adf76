/*
 * Shows a tutorial screen with a back icon, a "got it" button and an optional banner ad area.
 * createBinding inflates the layout and checks that the required child views exist. initViews pads
 * the root below the status bar, then either hides the banner container or asks for a banner to
 * load into it. onResume hides the banner again once the user is premium.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.main.AdUtils
import app.main.NativeAdManager
import yh.b_2
import app.belnolor.CastBaseActivity
import com.nlbn.ads.util.c_2
import com.nlbn.ads.util.i_2
import com.drarirel.casttotv.screenmirroring.R
import app.ui.binding.ButtonBarBinding
import app.util.statusBarHeight

class TutorialMirroringActivity : CastBaseActivity<ButtonBarBinding>() {

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun initViews() {
        applyImmersiveMode(this)
        // The root's top padding equals the status bar height, so content starts below that bar.
        binding.root.setPadding(0, statusBarHeight(), 0, 0)
        // Premium users, or a false banner pref, get no banner, and the return skips the load
        // request.
        if (AdUtils.isPremium() || !NativeAdManager.getBooleanPref(
                this, NativeAdManager.keyLoadBannerAll
            )) {
            binding.container.visibility = View.GONE
            return
        } else {
            // If this check is false, the container stays visible but no banner is requested.
            if (i_2.g(this).d()) {
                c_2.a().c(
                    this, findViewById<ViewGroup>(R.id.banner_all), findViewById<ViewGroup>(R.id.shimmer),
                    b_2.b_3().apply {
                        a = getString(R.string.banner_all)
                        b = b_2.a_2.Adaptive
                        // The interval is stored as a Long, and toInt keeps only its low 32 bits.
                        c = NativeAdManager.getLongPref(
                            this@TutorialMirroringActivity, NativeAdManager.cbFetchInterval
                        ).toInt()
                    })
            }
        }
    }

    override fun initListeners() {
        // The back icon goes through the dispatcher so registered back callbacks run, while the
        // action button calls finish directly.
        binding.icon.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.actionButton.setOnClickListener { finish() }
    }


    override fun onResume() {
        super.onResume()
        // Premium status is checked again on every resume, so a purchase made while paused hides
        // the banner; nothing shows it again.
        if (AdUtils.isPremium()) binding.container.visibility = View.GONE
    }

    override fun createBinding(): ButtonBarBinding {
        // The root is later cast to LinearLayout, so a layout with another root type throws
        // ClassCastException.
        val view = LayoutInflater.from(this).inflate(R.layout.activity_web_browser_tutorial, null, false)
        // Bind each required child view; the id of the first missing one is reported
        var id = R.id.banner_all
        val bannerAll = ViewBindings.findChildViewById<FrameLayout>(view, id)
        if (bannerAll != null) {
            id = R.id.button_got_it
            val buttonGotIt = ViewBindings.findChildViewById<AppCompatButton>(view, id)
            if (buttonGotIt != null) {
                id = R.id.iv_back
                val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                if (ivBack != null) {
                    id = R.id.shimmer
                    val shimmer = ViewBindings.findChildViewById<View>(view, id)
                    if (shimmer != null) {
                        id = R.id.tv_title
                        // tv_title is only checked for presence and is not passed into the
                        // binding.
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                            return ButtonBarBinding(view as LinearLayout, bannerAll, buttonGotIt, ivBack, shimmer)
                        }
                    }
                }
            }
        }
        // id holds the last ID tried, so if iv_back is missing the message names iv_back.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initData() {

    }


}
