/*
 * Keeps loaded native ads in companion fields so later screens can reuse them instead of
 * requesting again. Each show method checks its gates in order: the i_2 check, the premium check,
 * then a per-placement flag in the package-named SharedPreferences, where a missing flag counts as
 * enabled. The container is cleared when any gate fails. Each request passes a context, a string
 * resource and an AdCallback2 to c_2.a().e. The callbacks store the ad and, in show methods,
 * inflate a NativeAdView layout into the container and hand ad and view to c_2.a().g.
 */
package app.main

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ads.AdCallback2
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.c_2
import com.nlbn.ads.util.i_2
import com.drarirel.casttotv.screenmirroring.R

class NativeAdManager {

    /**
     * Native ad loader for all placements
     */
    companion object NativeAdLoader {
        // Native ads storage
        @JvmField
        var languageNativeAd: NativeAd? = null
        /**
         * Filled by loadIntroNative for type 0; intro1NativeAd and intro2NativeAd hold types 1 and
         * 2.
         */
        @JvmField
        var introNativeAd: NativeAd? = null
        @JvmField
        var intro1NativeAd: NativeAd? = null
        @JvmField
        var intro2NativeAd: NativeAd? = null
        /**
         * Only loadAllNative stores into this cache, which every showNativeAd placement reuses.
         */
        @JvmField
        var allNativeAd: NativeAd? = null

        // URLs
        @JvmField
        var policyUrl: String = "https://appmaker.example/policy/"
        @JvmField
        var termsUrl: String = "https://appmaker.example/terms/"

        // SharedPreferences keys
        @JvmField
        var keyLoadNativeDevice = "is_load_native_device"
        @JvmField
        var keyLoadNativeMirroring = "is_load_native_mirroring"
        @JvmField
        var keyLoadNativeConnectedVideoAudio = "is_load_native_connected_video_audio"
        @JvmField
        var keyLoadInterVideoImageAudio = "is_load_inter_video_image_audio"
        @JvmField
        var keyLoadInterWebBrowser = "is_load_inter_webbrowser"
        @JvmField
        var keyLoadBannerAll = "is_load_banner_all"
        @JvmField
        var keyLoadBannerCollapseHome = "is_load_banner_collapse_home"
        @JvmField
        var keyLoadNativeLanguage = "is_load_native_language"
        @JvmField
        var keyLoadNativeIntro = "is_load_native_intro"
        @JvmField
        var keyLoadNativeIntro1 = "is_load_native_intro1"
        @JvmField
        var keyLoadNativeIntro2 = "is_load_native_intro2"
        @JvmField
        var keyLoadNativePer = "is_load_native_per"
        @JvmField
        var cbFetchInterval = "cb_fetch_interval"

        // Ad placement names
        @JvmField
        var nativeDeviceName = "native_device"
        /**
         * These names are matched against showNativeAd's key to choose which flag gates that
         * placement.
         */
        @JvmField
        var nativeMirroringName = "native_mirroring"
        @JvmField
        var nativeConnectedVideoAudioName = "native_connected_video_audio"
        @JvmField
        var nativePerName = "native_per"

        /**
         * A missing key reads as true, so every placement stays enabled until its flag is stored
         * as false. It reads the same package-named file that setBooleanPref writes.
         */
        fun getBooleanPref(mContext: Context, key: String): Boolean {
            return mContext.getSharedPreferences(mContext.packageName, Context.MODE_MULTI_PROCESS)
                .getBoolean(key, true)
        }

        /**
         * Returns 999 when the key is absent.
         */
        fun getLongPref(mContext: Context, key: String): Long {
            return mContext.getSharedPreferences(mContext.packageName, Context.MODE_MULTI_PROCESS)
                .getLong(key, 999)
        }

        /**
         * Uses commit, so the write is attempted before the method returns.
         */
        fun setBooleanPref(context: Context, key: String, value: Boolean) {
            context.getSharedPreferences(context.packageName, Context.MODE_MULTI_PROCESS)
                .edit().putBoolean(key, value).commit()
        }

        fun loadAllNative(context: Context) {
            // Premium and an already cached ad both return before any request is made.
            if (AdUtils.isPremium()) return
            if (allNativeAd != null) return
            c_2.a().e(
                context,
                context.getString(R.string.native_all),
                object : AdCallback2() {
                    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                        allNativeAd = nativeAd
                    }

                    // Dropping the ad lets the next loadAllNative call request a new one.
                    override fun onAdFailedToShow() {
                        allNativeAd = null
                    }
                }
            )
        }

        fun showLanguageNative(context: Context, container: ViewGroup?) {
            if (!i_2.g(context).d()) {
                container?.removeAllViews()
                return
            }

            if (AdUtils.isPremium()) {
                container?.removeAllViews()
                return
            }

            if (!getBooleanPref(context, keyLoadNativeLanguage)) {
                container?.removeAllViews()
                return
            }

            // Read once per call. Null, including an unset AdNetworkHelper.instance, is treated
            // like a value containing "Organic" or "Untrusted Devices" and selects
            // custom_native_ad; any other value selects layout_native_top.
            val network = AdNetworkHelper.instance?.adNetwork

            // Without a cached ad the view is built only when the callback fires. The ad is cached
            // first, so later calls take the else branch and show it at once.
            if (languageNativeAd == null) {
                c_2.a().e(
                    context,
                    context.getString(R.string.native_language),
                    object : AdCallback2() {
                        override fun onNativeAdLoaded(nativeAd: NativeAd) {
                            languageNativeAd = nativeAd
                            if (container != null) {
                                val view = if (network == null || network.contains("Organic") || network.contains(
                                        "Untrusted Devices"
                                    )) {
                                    LayoutInflater.from(context)
                                        .inflate(R.layout.custom_native_ad, null) as NativeAdView
                                } else {
                                    LayoutInflater.from(context)
                                        .inflate(R.layout.layout_native_top, null) as NativeAdView

                                }
                                container.removeAllViews()
                                container.addView(view)
                                c_2.a().g(languageNativeAd, view)
                            }
                        }

                        // Clearing on failure makes the next call send a fresh request.
                        override fun onAdFailedToLoad() {
                            languageNativeAd = null
                        }
                    }
                )
            } else {
                if (container != null) {
                    val view =
                        if (network == null || network.contains("Organic") || network
                                .contains("Untrusted Devices")
                        ) {
                            LayoutInflater.from(context)
                                .inflate(R.layout.custom_native_ad, null) as NativeAdView
                        } else {
                            LayoutInflater.from(context)
                                .inflate(R.layout.layout_native_top, null) as NativeAdView
                        }
                    container.removeAllViews()
                    container.addView(view)
                    c_2.a().g(languageNativeAd, view)
                }
            }
        }

        fun loadIntroNative(context: Context, type: Int) {
            val network = AdNetworkHelper.instance?.adNetwork
            var loadType: String? = ""
            when (type) {
                0 -> {
                    if (!getBooleanPref(context, keyLoadNativeIntro)) return
                    if (introNativeAd != null) return
                    loadType = context.getString(R.string.native_intro)
                }

                1 -> {
                    // For type 1, the flag and cache checks apply only when network is null or
                    // contains "Organic" or "Untrusted Devices". For any other network the request
                    // goes out even when intro1NativeAd is set, and the result replaces it.
                    loadType =
                        if (network == null || network.contains("Organic") || network.contains("Untrusted Devices")) {
                            if (!getBooleanPref(context, keyLoadNativeIntro1)) return
                            if (intro1NativeAd != null) return
                            context.getString(R.string.native_intro1)
                        } else {
                            context.getString(R.string.native_intro1)
                        }
                }

                2 -> {
                    if (!getBooleanPref(context, keyLoadNativeIntro2)) return
                    if (intro2NativeAd != null) return
                    loadType = context.getString(R.string.native_intro2)
                }
            }

            c_2.a().e(
                context,
                loadType,
                object : AdCallback2() {
                    // A failed load leaves the stored field unchanged.
                    override fun onAdFailedToLoad() {
                    }

                    override fun onNativeAdLoaded(nativeAd: NativeAd) {
                        // The type captured by the callback picks the field; for example, type 2
                        // fills intro2NativeAd.
                        when (type) {
                            0 -> introNativeAd = nativeAd
                            1 -> intro1NativeAd = nativeAd
                            2 -> intro2NativeAd = nativeAd
                        }
                    }
                }
            )
        }

        fun showNativeAd(context: Context, key: String, container: ViewGroup?) {
            val canShow = i_2.g(context)
            if (!canShow.d()) {
                container?.removeAllViews()
                return
            }

            // Skip when the app is ad-free
            if (AdUtils.isPremium()) {
                container?.removeAllViews()
                return
            }

            // Check config
            val shouldLoad = when (key) {
                // A key that matches no placement name falls to else and is always allowed. Key
                // "native_per" with is_load_native_per stored false clears the container.
                nativeDeviceName -> getBooleanPref(context, keyLoadNativeDevice)
                nativeMirroringName -> getBooleanPref(context, keyLoadNativeMirroring)
                nativeConnectedVideoAudioName -> getBooleanPref(
                    context,
                    keyLoadNativeConnectedVideoAudio
                )

                nativePerName -> getBooleanPref(context, keyLoadNativePer)
                else -> true
            }

            if (!shouldLoad) {
                container?.removeAllViews()
                return
            }

            // Check cache
            if (allNativeAd != null) {
                // Every placement uses the small media layout. With a null container the view is
                // still inflated but never attached.
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_native_small_media, null) as NativeAdView
                container?.removeAllViews()
                container?.addView(view)
                c_2.a().g(allNativeAd, view)
            } else {
                Log.e("TAG", "pushToViewCustom: null")
                // This fallback ad is shown but not stored in allNativeAd, so each call made while
                // the cache is empty sends its own request.
                c_2.a().e(
                    context,
                    context.getString(R.string.native_all),
                    object : AdCallback2() {
                        override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                            val view = LayoutInflater.from(context)
                                .inflate(R.layout.layout_native_small_media, null) as NativeAdView
                            container?.removeAllViews()
                            container?.addView(view)
                            c_2.a().g(nativeAd, view)
                        }
                    }
                )
            }
        }
    }
}
