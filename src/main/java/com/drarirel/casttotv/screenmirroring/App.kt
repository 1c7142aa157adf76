/*
 * Sets up the application process at startup: forces light mode, registers DIAL and device
 * discovery, fills static preference holders, starts Koin, schedules a daily notification worker,
 * starts Firebase Remote Config and AppsFlyer, registers three activities with f_2, and gives
 * product IDs and a BillingClient to the billing manager. The preference holders and
 * AdNetworkHelper are assigned before super.onCreate(), and Koin starts only after instance is
 * set. The overridden superclass hooks either do nothing or return a fixed value or a string
 * resource.
 */
package com.drarirel.casttotv.screenmirroring

import android.text.TextUtils
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.applovin.exoplayer2.g0_2
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.DIALService
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.nlbn.ads.util.d_2
import com.nlbn.ads.util.f_2
import com.nlbn.ads.util.t_2
import com.drarirel.casttotv.screenmirroring.schedule.OneTimeScheduleWorker
import com.drarirel.casttotv.screenmirroring.screen.PermissionActivity
import com.drarirel.casttotv.screenmirroring.screen.PremiumActivity
import com.drarirel.casttotv.screenmirroring.screen.SplashActivity
import app.main.AdNetworkHelper
import app.main.AdUtils
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import app.viewmodel.AppKoinInit
import org.koin.core.context.startKoin
import purchase.PurchaseManager
import storage.PrefsHelper

class App : d_2(), Configuration.Provider {

    // WorkManager starts on demand with the default configuration when the "Notification" work is enqueued.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        DIALService.registerApp("Levak")
        DiscoveryManager.init(applicationContext)


        // These static holders are filled before super.onCreate(), so they are already set when
        // the superclass onCreate runs.
        PrefsHelper.prefs = getSharedPreferences("MyPref", MODE_PRIVATE)
        PrefsHelper.instance = PrefsHelper()
        PrefsHelper.appPrefs = applicationContext.getSharedPreferences("font_face_stylish", MODE_PRIVATE)
        PrefsHelper.appPrefs!!.edit()
        AdNetworkHelper.prefs = getSharedPreferences(packageName, MODE_PRIVATE)
        AdNetworkHelper.instance = AdNetworkHelper()

        super.onCreate()
        // instance is lateinit, so reading App.instance before this assignment throws
        // UninitializedPropertyAccessException.
        instance = this
        startKoin(AppKoinInit(this))

        // Daily notification work, first run nine hours from now
        val notificationWork = PeriodicWorkRequest.Builder(OneTimeScheduleWorker::class.java, 1L, TimeUnit.DAYS)
            .setInitialDelay(9L, TimeUnit.HOURS)
            .addTag("Notification")
            .build()
        val workManager = WorkManager.getInstance(this)
        try {
            // Any work tagged "Notification" is cancelled first, and a failure here is ignored so
            // startup goes on to enqueue.
            workManager.cancelAllWorkByTag("Notification")
        } catch (e: Exception) {
        }
        // REPLACE restarts the schedule on every launch, so the first run always comes nine hours
        // after the latest launch rather than the first install.
        workManager.enqueueUniquePeriodicWork("Notification", ExistingPeriodicWorkPolicy.REPLACE, notificationWork)

        FirebaseApp.initializeApp(this)

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600L)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.fetch()
        // activate() is called without waiting for fetch() to finish, so it can apply values from
        // an earlier fetch, and this fetch's values may only take effect on a later launch.
        remoteConfig.activate()

        // t_2.c is created only when it is still null, and its a and b fields are set before
        // AppsFlyer is initialized.
        if (t_2.c == null) {
            t_2.c = t_2()
        }
        val appFlyer = t_2.c
        val devKey = getString(R.string.app_flyer)
        appFlyer.a = true
        appFlyer.b = this
        // The dev key comes from a string resource, and no conversion listener is passed.
        AppsFlyerLib.getInstance().init(devKey, null, this)
        AppsFlyerLib.getInstance().start(this)
        AppsFlyerAdRevenue.initialize(AppsFlyerAdRevenue.Builder(this).build())
        AppsFlyerLib.getInstance().setDebugLog(false)

        if (TextUtils.isEmpty(PrefsHelper.getLanguage())) {
        }
        f_2.j().h(SplashActivity::class.java)
        f_2.j().h(PremiumActivity::class.java)
        f_2.j().h(PermissionActivity::class.java)

        val listSubs = ArrayList<String>()
        val listInApp = ArrayList<String>()
        val interstitialAd: InterstitialAd? = AdUtils.interstitialAd
        listInApp.add("iap_lifetime")
        listSubs.add("sub_yearly")
        listSubs.add("sub_monthly")
        listSubs.add("sub_yearly_7d")

        // This cast throws ClassCastException if PurchaseManager.getInstance() does not return a
        // BillingManager.
        val billingManager = PurchaseManager.getInstance() as BillingManager
        billingManager.subsSkuList = listSubs
        billingManager.inappSkuList = listInApp
        val billingClient = BillingClient.newBuilder(this)
            .setListener(billingManager.purchaseListener)
            .enablePendingPurchases()
            .build()
        billingManager.billingClient = billingClient
        // The product lists and client are set on the manager before startConnection, so they are
        // already in place when billingListener is called.
        billingClient.startConnection(billingManager.billingListener)

    }


    /**
     * The hooks a, b, e and f are left empty, c returns g0_2.h, and d and g return string
     * resources.
     */
    override fun a() {
    }

    override fun b() {
    }

    override fun c(): g0_2 {
        return g0_2.h
    }

    override fun d(): String = getString(R.string.adjust_token)

    override fun e() {
    }

    override fun f() {
    }

    override fun g(): String = getString(R.string.appopen_resume)

    companion object {
        lateinit var instance: App
    }
}
