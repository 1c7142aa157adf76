/*
 * Shows a language picker in a RecyclerView and switches between two layouts based on the boolean
 * "lang" stored in the "dataCastTV" preferences. When it is false, the list starts with the saved
 * language (or the device language), a native ad container is shown and the back button is hidden.
 * When it is true, the full language list is shown, the stored language is preselected, and a
 * collapsible or adaptive banner may load depending on premium status and preference flags. A done
 * click is forwarded to ClickDispatcher. createBinding inflates the layout and requires every
 * bound view to exist.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.belnolor.CastBaseActivity
import app.main.AdUtils
import app.main.AppRater
import app.main.Languages
import app.main.NativeAdManager
import app.ui.binding.FeedPageBinding
import app.dialog.ClickDispatcher
import adapter.LanguageAdapter
import yh.b_2
import model.LanguageItem
import com.nlbn.ads.util.c_2
import com.nlbn.ads.util.i_2
import com.drarirel.casttotv.screenmirroring.R
import storage.PrefsHelper
import kotlinx.coroutines.launch
import listeners.LoadNativeAdCoroutine
import java.util.Locale

class LanguageActivity : CastBaseActivity<FeedPageBinding>() {

    /**
     * Assigned in every branch of initViews; reading it before initViews runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var languageAdapter: LanguageAdapter

    companion object {
        /**
         * Picks the first, and usually only, entry of the case-insensitive matches against
         * allLanguages.
         */
        const val INITIAL_INDEX = 0
    }

    override fun initData() {

    }

    override fun initListeners() {
        binding.ivDone.setOnClickListener {

            // Forwards the click together with this activity and the value 5; what happens next is
            // decided by ClickDispatcher.
            ClickDispatcher(this, 5).onClick(it)

        }
        binding.ivBack.setOnClickListener { finish() }

    }

    override fun initViews() {
        // Also called on every resume, so it can run twice when the screen first opens.
        AppRater.checkAndShow(this)
        val root = binding.constraintLanguage
        root.setPadding(0, 0, 0, 0)


        val prefs = getSharedPreferences("dataCastTV", MODE_PRIVATE)
        // A missing key reads as false, so a fresh install gets the first-run layout with the
        // native ad.
        val isFromSetting = prefs.getBoolean("lang", false)
        if (!isFromSetting) {
            var savedLang: String = PrefsHelper.getLanguage()
            Log.e("TAG", "initView: $savedLang")

            // An empty stored value falls back to the device locale's code; for example, a German
            // device gives "de".
            if (savedLang.isEmpty()) savedLang = Locale.getDefault().language

            // Codes are compared in lowercase, so a saved "PT" matches an entry coded "pt".
            val duplicateLanguage = Languages.allLanguages
                .filter { it.code.lowercase() == savedLang.lowercase() }

            // When the saved or device language is unknown, the common list is shown in its own
            // order and "en" is preselected whatever was saved.
            if (duplicateLanguage.isEmpty()){
                val fullList = Languages.commonLanguages.toMutableList()
                languageAdapter = LanguageAdapter(this, fullList)
                languageAdapter.selectedLanguage = "en"
                binding.rcvData.adapter = languageAdapter
            }else {

                // Saved language first, followed by the common languages without it
                val list = ArrayList<LanguageItem>().apply {
                    add(duplicateLanguage[INITIAL_INDEX])
                }

                // Non-empty only when the saved language is one of the common languages, which
                // decides whether "fr" is kept below.
                val commonMatches = Languages.commonLanguages
                    .filter { it.code.lowercase() == savedLang.lowercase() }

                for (item in Languages.commonLanguages) {
                    // If the saved language is not common, "fr" is left out as well. For example,
                    // saved "de" gives [de, every common language except fr]; saved "es" in the
                    // common list gives [es, every other common language].
                    if (commonMatches.isEmpty()) {
                        if (item.code.lowercase() != savedLang.lowercase() && item.code != "fr")
                            list.add(item)
                    } else {
                        if (item.code.lowercase() != savedLang.lowercase())
                            list.add(item)
                    }
                }

                // Drops repeated items using LanguageItem equality while keeping the first
                // occurrence, so the saved language stays on top.
                val uniqueList = list.distinct()

                languageAdapter = LanguageAdapter(this, uniqueList)
                // This may be the device language rather than a stored one when nothing was saved.
                languageAdapter.selectedLanguage = savedLang
                binding.rcvData.adapter = languageAdapter
            }
            // The coroutine is tied to the activity lifecycle, and the native ad call below does
            // not wait for this loader to complete.
            lifecycleScope.launch {
                LoadNativeAdCoroutine(this@LanguageActivity).run()
            }
            NativeAdManager.showLanguageNative(this, binding.frAds)
            // In first-run mode both banner views are hidden, so only the native container can
            // show an ad.
            binding.bannerAll.visibility = View.GONE
            binding.vBanner.visibility = View.GONE
            binding.frAds.visibility = View.VISIBLE
            binding.ivBack.visibility = View.INVISIBLE
            binding.tvTitle.visibility = View.INVISIBLE
            binding.tvTitleStart.visibility = View.VISIBLE
        }else{
            // Settings mode lists every language and preselects only the stored value; unlike
            // first-run mode, it does not fall back to the device language.
            val list = Languages.allLanguages.toMutableList()
            languageAdapter = LanguageAdapter(this, list)
            binding.rcvData.adapter = languageAdapter

            languageAdapter.selectedLanguage = PrefsHelper.getLanguage()

            // Premium users get no banner, and both banner views are hidden.
            if (!AdUtils.isPremium()) {

                // If this check fails, neither banner branch runs and the banner views keep the
                // visibility set in the layout.
                if (i_2.g(this).d()) {

                    // The collapsible banner needs both the global switch and the stored flag;
                    // otherwise the code falls back to the adaptive banner check.
                    if (AdUtils.switchBannerCollapse &&
                        NativeAdManager.getBooleanPref(this, NativeAdManager.keyLoadBannerCollapseHome)
                    ) {

                        val config = b_2.b_3().apply {
                            a = getString(R.string.banner_collapse_home)
                            b = b_2.a_2.CollapsibleBottom
                            c = NativeAdManager
                                .getLongPref(this@LanguageActivity, NativeAdManager.cbFetchInterval)
                                .toInt()
                            d = c
                        }

                        // The containers are looked up by the same IDs that createBinding used for
                        // bannerAll and shimmer, so they are the bound views.
                        c_2.a().c(
                            this,
                            findViewById<ViewGroup>(R.id.banner_all),
                            findViewById<ViewGroup>(R.id.shimmer),
                            config
                        )

                        binding.bannerAll.visibility = View.VISIBLE
                        binding.vBanner.visibility = View.VISIBLE

                    } else {

                        // The adaptive banner loads only when its own flag is set; otherwise both
                        // banner views are hidden.
                        if (NativeAdManager.getBooleanPref(this, NativeAdManager.keyLoadBannerAll)) {

                            val config = b_2.b_3().apply {
                                a = getString(R.string.banner_all)
                                b = b_2.a_2.Adaptive
                                c = NativeAdManager
                                    .getLongPref(this@LanguageActivity, NativeAdManager.cbFetchInterval)
                                    .toInt()
                            }

                            c_2.a().c(
                                this,
                                findViewById<ViewGroup>(R.id.banner_all),
                                findViewById<ViewGroup>(R.id.shimmer),
                                config
                            )

                            binding.bannerAll.visibility = View.VISIBLE
                            binding.vBanner.visibility = View.VISIBLE

                        } else {

                            binding.bannerAll.visibility = View.GONE
                            binding.vBanner.visibility = View.GONE
                        }
                    }
                }
            } else {

                binding.bannerAll.visibility = View.GONE
                binding.vBanner.visibility = View.GONE
            }



            // Settings mode never uses the native container and shows the back button and the
            // normal title instead of the start title.
            binding.frAds.visibility = View.GONE
            binding.ivBack.visibility = View.VISIBLE
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitleStart.visibility = View.INVISIBLE
        }
    }

    override fun onResume() {
        super.onResume()

        AppRater.checkAndShow(this)
    }

    // Binds the layout's views; throws if a required view is missing
    override fun createBinding(): FeedPageBinding {
        // Inflating with a null parent means the root's layout params are not resolved against any
        // container.
        val view = layoutInflater.inflate(R.layout.activity_language, null, false)
        // Updated before each lookup so that, on failure, it holds the first ID in the chain whose
        // view was not found.
        var missingId = R.id.banner_all
        val bannerAll = ViewBindings.findChildViewById<FrameLayout>(view, R.id.banner_all)
        if (bannerAll != null) {
            // An unchecked cast that throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            val root = view as ConstraintLayout
            missingId = R.id.ctr_toolbar
            // The toolbar is required to exist but is not passed to the binding; llBot below is
            // checked the same way.
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.ctr_toolbar) != null) {
                missingId = R.id.fr_ads
                val frAds = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fr_ads)
                if (frAds != null) {
                    missingId = R.id.iv_back
                    val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_back)
                    if (ivBack != null) {
                        missingId = R.id.iv_done
                        val ivDone = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_done)
                        if (ivDone != null) {
                            missingId = R.id.llBot
                            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.llBot) != null) {
                                missingId = R.id.rcv_data
                                val rcvData = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcv_data)
                                if (rcvData != null) {
                                    missingId = R.id.shimmer
                                    val shimmer = ViewBindings.findChildViewById<View>(view, R.id.shimmer)
                                    if (shimmer != null) {
                                        missingId = R.id.tv_title
                                        val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title)
                                        if (tvTitle != null) {
                                            missingId = R.id.tv_title_start
                                            val tvTitleStart = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title_start)
                                            if (tvTitleStart != null) {
                                                missingId = R.id.v_banner
                                                val vBanner = ViewBindings.findChildViewById<View>(view, R.id.v_banner)
                                                if (vBanner != null) {
                                                    // The root view is passed in two argument positions.
                                                    return FeedPageBinding(
                                                        root, bannerAll, root, frAds, ivBack,
                                                        ivDone, rcvData, shimmer, tvTitle, tvTitleStart, vBanner
                                                    )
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
        // getResourceName returns a qualified name in the form "package:id/entry", for example
        // ending in "id/tv_title".
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
