/*
 * Runs the launch screen: onCreate applies the saved language, shows the splash layout and starts
 * a fresh Remote Config fetch whose completion goes to RemoteConfigCompleteListener. Other classes
 * drive it through its public members; AdCallback, for example, stores adManager and calls
 * goToLanguage, which shows an interstitial for non-premium users and hands over to
 * LanguageActivity. Each resume queries in-app update info when inAppUpdate is set and schedules
 * an ad display one second later. Stop and destroy dismiss any dialog the ads loader is still
 * showing.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.nlbn.ads.util.AdsLoader
import com.nlbn.ads.util.BannerAdLoader
import com.nlbn.ads.util.InterstitialAdManager
import com.nlbn.ads.util.ShowAdRunnable
import com.drarirel.casttotv.screenmirroring.R
import app.main.AdUtils
import app.main.InAppUpdateManager
import app.main.InstallStateHandler
import storage.PrefsHelper
import listeners.RemoteConfigCompleteListener
import listeners.SplashAdClosedCallback
import java.util.Locale

class SplashActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var adManager: SplashAdClosedCallback? = null
    lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * Looks the key up in the Remote Config singleton; a key with no fetched or default value
     * yields false.
     */
    fun isAdUnitEnabled(adUnitId: String): Boolean {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        return remoteConfig.getBoolean(adUnitId)
    }

    fun goToLanguage() {
        if (!AdUtils.isPremium()) {
            InterstitialAdManager.getInstance().show()
        }
        val sharedPref = getSharedPreferences("dataCastTV", MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putBoolean("lang", false)
        editor.apply()
        val intent = Intent(this@SplashActivity, LanguageActivity::class.java)
        startActivity(intent)
        // Finishing removes the splash from the back stack, so Back from LanguageActivity does not
        // return here.
        finish()
    }

    var inAppUpdate: InAppUpdateManager? = null

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        inAppUpdate?.let {
            // Only results for the update request are handled; any result code other than
            // RESULT_OK, such as a cancelled update, is reported to the update listener as a
            // failure.
            if (requestCode == it.updateRequestCode) {
                if (resultCode != RESULT_OK) {
                    it.installUpdatedListener.onUpdateFailed()

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Init multi language
        val language = PrefsHelper.getLanguage()
        // Runs before setContentView so the splash layout already inflates with the saved locale;
        // a null or empty value keeps the current locale.
        if (!language.isNullOrEmpty()) {
            val locale = Locale(language)
            Locale.setDefault(locale)
            val config = Configuration(resources.configuration)
            config.locale = locale
            resources.updateConfiguration(config, resources.displayMetrics)
        }
        setContentView(R.layout.activity_splash)
        remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder().apply {
            minimumFetchIntervalInSeconds = 3600 // Thời gian giữa 2 lần fetch (1 giờ)
        }.build()
        // Clears any activated, fetched and default values before the new settings and the fetch
        // are applied.
        remoteConfig.reset()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(RemoteConfigCompleteListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        inAppUpdate?.let {
            it.appUpdateManager.unregisterListener(it)
        }
        val adsLoader = BannerAdLoader.getInstance() as AdsLoader
        val dialog = adsLoader.dialog
        // Null-checked because the loader may hold no dialog; the same dismissal also runs in
        // onStop.
        if (dialog != null && dialog.isShowing) {
            adsLoader.dialog.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        inAppUpdate?.let {
            it.appUpdateManager.appUpdateInfo.addOnSuccessListener(
                InstallStateHandler(
                    it
                )
            )
        }
        val adLoader = BannerAdLoader.getInstance()
        val adCallback = adManager
        val adsLoader = adLoader as AdsLoader
        // adManager may still be null here if AdCallback has not set it yet; ShowAdRunnable
        // receives whatever value is set at this moment.
        if (adsLoader.canShowAd()) {
            Handler(mainLooper).postDelayed(ShowAdRunnable(adsLoader, this, adCallback), 1000)
        }
    }

    override fun onStop() {
        super.onStop()
        val adsLoader = BannerAdLoader.getInstance() as AdsLoader
        val dialog = adsLoader.dialog
        if (dialog != null && dialog.isShowing) {
            adsLoader.dialog.dismiss()
        }
    }
}
