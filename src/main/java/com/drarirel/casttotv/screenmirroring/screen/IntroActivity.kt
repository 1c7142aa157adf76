/*
 * Runs a three-page intro carousel. Each page change in the ViewPager calls showPage, which
 * updates the description text, the dot indicators and the button visibility. It then has
 * loadNativeAd fill the binding's container with a cached ad, a shimmer placeholder followed by a
 * fresh ad, or nothing. initViews must run before showPage, because it fills introTitles,
 * contentTexts and dotIndicators, and showPage and loadNativeAd index all three by page. The
 * nativeAdLoading flag is shared by all pages, so only one ad request is in flight at a time.
 * openNextScreen picks the following activity from a stored preference.
 */
package com.drarirel.casttotv.screenmirroring.screen

import adapter.IntroPagerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.belnolor.CastBaseActivity
import app.ads.AdCallback2
import app.dropbox.ClickListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.c_2
import com.nlbn.ads.util.i_2
import com.drarirel.casttotv.screenmirroring.R
import app.ui.binding.EmptyFrameBinding
import app.drive.ClickDispatcher
import kotlinx.coroutines.launch
import listeners.IntroAdLoadCallback
import network.NetworkUtils
import app.main.AdNetworkHelper
import app.main.AdUtils
import app.main.AppRater
import app.main.NativeAdManager

/**
 * The binding is typed as plain ViewBinding, but every ad method casts it to EmptyFrameBinding,
 * which is what createBinding returns.
 */
class IntroActivity : CastBaseActivity<ViewBinding>() {
    var viewPager: ViewPager? = null
    var nextButtonLayout: RelativeLayout? = null
    var startButtonLayout: RelativeLayout? = null
    var contentText: TextView? = null
    /**
     * Index i is the dot for page i, from cricle_1 to cricle_3, so its length must match the three
     * pages.
     */
    var dotIndicators: Array<ImageView>? = null
    /**
     * This is lateinit, so calling showPage before initViews assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contentTexts: Array<String>
    /**
     * The flag is set before a request and cleared on each early return that shows or removes an
     * ad, and in both ad callbacks. While it is true, a page change returns early, and the pending
     * callback fills the frame with the layout for the page that started it.
     */
    var nativeAdLoading = false
    /**
     * initViews requests an interstitial only while this is still null.
     */
    var interstitialAd: InterstitialAd? = null

    /**
     * pageIndex must be 0 to 2, or contentTexts throws. For example, pageIndex 2 shows tx_intro3,
     * marks only cricle_3 as selected, hides Next and shows Start.
     */
    fun showPage(pageIndex: Int) {
        // Update content text and dot indicators based on current page
        contentText!!.text = contentTexts[pageIndex]
        // Every dot is reset on each call, so exactly one dot ends up selected whatever page was
        // shown before.
        for (i in dotIndicators!!.indices) {
            val dot = dotIndicators!![i]
            dot.setImageResource(
                if (i == pageIndex) R.drawable.ic_dot_selected else R.drawable.ic_dot_not_select
            )
        }
        // Handle next and start button visibility
        when (pageIndex) {
            // For premium users, the container is emptied so no shimmer or ad from an earlier page
            // stays visible.
            DEFAULT_PAGE_INDEX -> {
                nextButtonLayout!!.visibility = View.VISIBLE
                startButtonLayout!!.visibility = View.GONE
                if (!AdUtils.isPremium()){
                    loadNativeAd(0)
                } else {
                    (binding as EmptyFrameBinding).container.removeAllViews()
                }
            }

            1 -> {
                nextButtonLayout!!.visibility = View.VISIBLE
                startButtonLayout!!.visibility = View.GONE
                if (!AdUtils.isPremium()){
                    loadNativeAd(1)
                } else {
                    (binding as EmptyFrameBinding).container.removeAllViews()
                }
            }

            // Only the last page swaps Next for Start.
            2 -> {
                nextButtonLayout!!.visibility = View.GONE
                startButtonLayout!!.visibility = View.VISIBLE
                if (!AdUtils.isPremium()){
                    loadNativeAd(2)
                } else {
                    (binding as EmptyFrameBinding).container.removeAllViews()
                }
            }
        }
    }

    /**
     * Three gates are checked in order: the network, the i_2 check and the in-flight flag. After
     * them a cached ad for the page is shown if there is one; otherwise a shimmer is shown and a
     * new request is made with that page's unit string.
     */
    fun loadNativeAd(page: Int) {
        val adNetwork = AdNetworkHelper.instance?.adNetwork
        if (NetworkUtils.isInternetAvailable(this)) {
            // If this check fails, the method returns without changing the flag or the container,
            // so whatever the frame holds stays.
            if (!i_2.g(this).d()) {
                return
            }

            if (nativeAdLoading) {
                return
            }
            // The flag is set before the page branch, so every branch that returns must clear it,
            // or no later page could load an ad.
            nativeAdLoading = true
            when (page) {
                DEFAULT_PAGE_INDEX -> {
                    // The launched coroutine may not finish before the next lines run, so
                    // introNativeAd below may still hold an earlier value or null.
                    lifecycleScope.launch { NativeAdManager.loadIntroNative(this@IntroActivity, 1) }
                    // When this preference is false, page 0 shows no ad at all.
                    if (!NativeAdManager.getBooleanPref(this, NativeAdManager.keyLoadNativeIntro)) {
                        nativeAdLoading = false
                        (binding as EmptyFrameBinding).container.removeAllViews()
                        return
                    }
                    val nativeAd = NativeAdManager.introNativeAd
                    if (nativeAd != null) {
                        nativeAdLoading= false
                        showCustomNativeAd(nativeAd)
                        return
                    }
                }
                1 -> {
                    lifecycleScope.launch { NativeAdManager.loadIntroNative(this@IntroActivity, 2) }
                    // For page 1 the preference gates the ad only when the network is unknown,
                    // Organic or Untrusted Devices. Any other network always goes on to the cached
                    // ad or a new request.
                    if (adNetwork == null || adNetwork.contains("Organic") || adNetwork
                            .contains("Untrusted Devices")
                    ) {
                        if (!NativeAdManager.getBooleanPref(this, NativeAdManager.keyLoadNativeIntro1)) {
                            nativeAdLoading = false
                            (binding as EmptyFrameBinding).container.removeAllViews()
                            return
                        }
                    }
                    val nativeAd1 = NativeAdManager.intro1NativeAd
                    if (nativeAd1 != null) {
                        nativeAdLoading = false
                        showNativeTopAd(nativeAd1)
                        return
                    }
                }
                // Page 2 starts no preload; it relies on an already cached intro2NativeAd or a new
                // request.
                2-> {
                    if (!NativeAdManager.getBooleanPref(this, NativeAdManager.keyLoadNativeIntro2)) {
                        nativeAdLoading = false
                        (binding as EmptyFrameBinding).container.removeAllViews()
                        return
                    }
                    val nativeAd2 = NativeAdManager.intro2NativeAd
                    if (nativeAd2 != null) {
                        nativeAdLoading = false
                        showCustomNativeAd(nativeAd2)
                        return
                    }
                }
            }

            // This point is reached only when the page has no cached ad. The shimmer fills the
            // frame until one of the callbacks replaces or clears it.
            val view = LayoutInflater.from(this)
                .inflate(R.layout.ads_shimmer_native, null) as ShimmerFrameLayout
            (binding as EmptyFrameBinding).container.removeAllViews()
            (binding as EmptyFrameBinding).container.addView(view)
            // introTitles[page] is the unit string for this page, so page must be 0..2 and
            // initViews must have filled the list first.
            c_2.a().e(this, introTitles[page], object : AdCallback2() {
                // A failed request removes the shimmer, leaving the frame empty.
                override fun onAdFailedToLoad() {
                    nativeAdLoading = false
                    (binding as EmptyFrameBinding).container.removeAllViews()
                }

                override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                    nativeAdLoading = false
                    // This matches the cached-ad branches: page 1 uses the top layout and pages 0
                    // and 2 use the custom layout.
                    if (page == 1) showNativeTopAd(nativeAd)
                    else showCustomNativeAd(nativeAd)
                }

            })
        } else {
            (binding as EmptyFrameBinding).container.removeAllViews()
        }
    }

    /**
     * The frame is cleared first, so it holds only the new ad view. A null ad just empties it.
     */
    fun showCustomNativeAd(nativeAd: NativeAd?) {
        if (nativeAd != null) {
            val adView =
                LayoutInflater.from(this).inflate(R.layout.custom_native_ad, null) as NativeAdView
            (binding as EmptyFrameBinding).container.removeAllViews()
            (binding as EmptyFrameBinding).container.addView(adView)
            c_2.a().g(nativeAd, adView)
        } else {
            (binding as EmptyFrameBinding).container.removeAllViews()
        }
    }
    /**
     * This mirrors showCustomNativeAd but inflates layout_native_top, which is used only for page
     * 1.
     */
    fun showNativeTopAd(nativeAd: NativeAd?) {
        if (nativeAd != null) {
            val adView =
                LayoutInflater.from(this).inflate(R.layout.layout_native_top, null) as NativeAdView
            (binding as EmptyFrameBinding).container.removeAllViews()
            (binding as EmptyFrameBinding).container.addView(adView)
            c_2.a().g(nativeAd, adView)
        } else {
            (binding as EmptyFrameBinding).container.removeAllViews()
        }
    }

    /**
     * When the "per" flag in the "dataCastTV" preferences is true, MainActivity opens; when it is
     * false or missing, PermissionActivity opens. Both paths call finishAffinity, which closes
     * this activity and those below it in the task, so Back does not return to the intro.
     */
    fun openNextScreen() {
        val sharedPreferences =
            getSharedPreferences("dataCastTV", MODE_PRIVATE)
        val isPer = sharedPreferences.getBoolean("per", false)
        if (isPer) {
            activityLauncher.launch(Intent(
                this@IntroActivity,
                MainActivity::class.java
            ))
            finishAffinity()
        } else {
            activityLauncher.launch(Intent(
                this@IntroActivity,
                PermissionActivity::class.java
            ))
            finishAffinity()
        }
    }

    /**
     * The order is meaningful: index 0 holds native_intro, 1 holds native_intro1 and 2 holds
     * native_intro2, matching the page numbers used in loadNativeAd.
     */
    val introTitles = arrayListOf<String>()
    override fun initViews() {
        // Clearing first keeps the list at exactly three entries if initViews runs again, so page
        // indices stay aligned.
        introTitles.clear()
        introTitles.add(getString(R.string.native_intro))
        introTitles.add(getString(R.string.native_intro1))
        introTitles.add(getString(R.string.native_intro2))
        viewPager = findViewById(R.id.view_pager2)
        nextButtonLayout = findViewById(R.id.btnNext)
        startButtonLayout = findViewById(R.id.btnStart)
        val nextText = findViewById<TextView>(R.id.tv_title)
        contentText = findViewById(R.id.tv_content)

        // Set up dot indicators
        dotIndicators = arrayOf(
            findViewById(R.id.cricle_1),
            findViewById(R.id.cricle_2),
            findViewById(R.id.cricle_3)
        )

        val adNetwork = AdNetworkHelper.instance?.adNetwork
        // The interstitial is requested only for a known network that is neither Organic nor
        // Untrusted Devices, the opposite of the condition that gates page 1's native ad.
        if (adNetwork != null && !adNetwork.contains("Organic") && !adNetwork
                .contains("Untrusted Devices")
        ) {
            if (interstitialAd == null)
                c_2.a().d(
                    this, getString(R.string.inter_intro),
                    IntroAdLoadCallback(this)
                )
        }
        val description1 = resources.getString(R.string.tx_intro1)
        val description2 = resources.getString(R.string.tx_intro2)
        val description3 = resources.getString(R.string.tx_intro3)
        contentTexts = arrayOf(
            description1, description2, description3
        )
        val introPagerAdapter = IntroPagerAdapter(this)
        viewPager?.adapter = introPagerAdapter
        // Only onPageSelected does any work. It fires on page changes, not for the page the pager
        // starts on.
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                showPage(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Set up button click listeners
        nextButtonLayout?.setOnClickListener(ClickDispatcher(this, 4))
        startButtonLayout?.setOnClickListener(ClickListener(this, 6))

        // This explicit call handles page 0, because the page listener does not report the
        // starting page.
        showPage(DEFAULT_PAGE_INDEX)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because this call is made here and in onResume, it runs at creation and again on each
        // return to the foreground, including right after the first creation.
        AppRater.showIfNeeded(this)
    }

    override fun onResume() {
        super.onResume()
        AppRater.showIfNeeded(this)
    }

    /**
     * The nested checks run in a fixed order, and id is updated before each one so it always names
     * the view being checked.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_intro, null, false)
        // Each required child view is checked in turn; the first missing one is reported
        var id = R.id.btnNext
        if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.btnNext) != null) {
            id = R.id.btnStart
            if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.btnStart) != null) {
                id = R.id.cricle_1
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.cricle_1) != null) {
                    id = R.id.cricle_2
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.cricle_2) != null) {
                        id = R.id.cricle_3
                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.cricle_3) != null) {
                            id = R.id.fr_ads
                            val adsFrame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fr_ads)
                            if (adsFrame != null) {
                                id = R.id.ll_cricle
                                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_cricle) != null) {
                                    id = R.id.rl_bottom
                                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.rl_bottom) != null) {
                                        id = R.id.rlBottom
                                        if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlBottom) != null) {
                                            id = R.id.rl_native
                                            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.rl_native) != null) {
                                                id = R.id.tv_content
                                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_content) != null) {
                                                    id = R.id.view_pager2
                                                    // The cast requires the root of activity_intro to be
                                                    // a ConstraintLayout; any other root throws
                                                    // ClassCastException here.
                                                    if (ViewBindings.findChildViewById<ViewPager>(view, R.id.view_pager2) != null) {
                                                        // Only the root and the fr_ads frame go into the
                                                        // binding. The other checked views are looked up
                                                        // with findViewById in initViews.
                                                        return EmptyFrameBinding(view as ConstraintLayout, adsFrame)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a check fails. For example, a layout without tv_content gets
        // past view_pager2's predecessors and reports tv_content's resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * No work happens here; all setup lives in initViews.
     */
    override fun initData() {

    }


    /**
     * Click listeners are attached in initViews instead, so nothing is added here.
     */
    override fun initListeners() {

    }

    companion object {
        /**
         * This is page 0. It is the first case in both page switches and the page shown when
         * initViews finishes.
         */
        const val DEFAULT_PAGE_INDEX: Int = 0
    }
}
