/*
 * Runs one deferred action on target when executed, with the action chosen by kind and target cast
 * to the type that branch needs. Most branches hand target straight to a single call. The longer
 * ones ask a server whether app indexing is on and update AppIndexingManager, set up and load a
 * LevelPlay native ad, or start splash work. Any kind not matched, including negative values, runs
 * target as a ScheduledTask.
 */
package app.callbacks

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.appsflyer.internal.AFa1cSDK
import com.appsflyer.internal.AFc1iSDK
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAdListener
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.utils.ErrorBuilder
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.screen.SplashActivity
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import animation.AnimatedDrawable
import app.belvera.CrashReporter
import appindexing.AppIndexingManager
import devicestate.DeviceState
import dropdown.DropdownMenuDelegate
import kotlinx.coroutines.launch
import listeners.SplashInitCoroutine
import org.json.JSONArray
import org.json.JSONObject
import scheduler.ScheduledTask
import sdk.ApiRequest
import sdk.SdkContext
import java.util.Collections
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/** Runs one of several deferred actions on [target], chosen by [kind]. */
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        // A target whose type does not fit the branch for kind throws ClassCastException from run.
        when (kind) {
            0 -> {
                val listener = (target as ListenerHolder).listener
                Collections.emptyList<Any>()
                listener.onResult()
            }
            1 -> {
                val drawable: Drawable = target as AnimatedDrawable
                val callback = drawable.callback
                // When no callback is set on the drawable, nothing is invalidated.
                callback?.invalidateDrawable(drawable)
            }
            2 -> com.applovin.impl.adview.activity.b.g_2.o(target as com.applovin.impl.adview.activity.b.g_2)
            3 -> MaxFullscreenAdImpl.j(target as MaxFullscreenAdImpl)
            4 -> (target as com.applovin.impl.mediation.debugger.ui.b.b_2).notifyDataSetChanged()
            5 -> com.applovin.impl.sdk.a.g_2.l(target as com.applovin.impl.sdk.a.g_2)
            6 -> com.applovin.impl.sdk.n_2.b(target as com.applovin.impl.sdk.n_2)
            7 -> com.applovin.impl.sdk.utils.u_2.g(target as com.applovin.impl.sdk.utils.u_2.a_2)
            8 -> AFa1cSDK.b(target as AFa1cSDK)
            9 -> AFc1iSDK.a(target as AFc1iSDK)
            10 -> {
                val applicationId = target as String
                // The whole request is skipped while CrashReporter.isTracked returns true for
                // AppIndexingManager. Otherwise any Throwable is reported against that class
                // instead of escaping run.
                if (!CrashReporter.isTracked(AppIndexingManager::class.java)) {
                    try {
                        val bundle = Bundle()
                        val context: Context = SdkContext.getApplicationContext()
                        val attributionIds = com.facebook.internal.a_2.f.b(context)
                        // extinfo is a JSON array in a fixed order: model, the attribution id or
                        // an empty string, the literal "0", "1" or "0" from DeviceState.isActive,
                        // and language_country. An active device with no attribution id in a US
                        // English locale gives [model, "", "0", "1", "en_US"].
                        val extInfoArray = JSONArray()
                        val model = Build.MODEL
                        extInfoArray.put(model ?: "")
                        if (attributionIds?.a() != null) {
                            extInfoArray.put(attributionIds.a())
                        } else {
                            extInfoArray.put("")
                        }
                        extInfoArray.put("0")
                        extInfoArray.put(if (DeviceState.isActive()) "1" else "0")
                        val locale = com.facebook.internal.d0_2.q()
                        extInfoArray.put(locale.language + "_" + locale.country)
                        val extInfo = extInfoArray.toString()
                        bundle.putString("device_session_id", AppIndexingManager.getDeviceSessionId())
                        bundle.putString("extinfo", extInfo)
                        // An applicationId of "123" gives the path "123/app_indexing_session", and
                        // Locale.US keeps the formatting independent of the device locale.
                        val path = String.format(Locale.US, "%s/app_indexing_session", applicationId)
                        val json: JSONObject? =
                            ApiRequest.Companion.newRequest(path, bundle, null).execute().json
                        val appIndexingEnabled: AtomicBoolean = AppIndexingManager.isAppIndexingEnabled
                        // The flag is true only when the response has JSON with
                        // is_app_indexing_enabled set to true. A null body or a missing key leaves
                        // it false.
                        appIndexingEnabled.set(
                            json != null && json.optBoolean("is_app_indexing_enabled", false)
                        )
                        if (!appIndexingEnabled.get()) {
                            AppIndexingManager.currentSession = null
                        } else {
                            AppIndexingManager.indexer?.start()
                        }
                        // This line is reached only when nothing above threw, so a failure leaves
                        // isSessionCheckPending as it was.
                        AppIndexingManager.isSessionCheckPending = false
                    } catch (t: Throwable) {
                        CrashReporter.report(t, AppIndexingManager::class.java)
                    }
                }
            }
            11 -> {
                val delegate = target as DropdownMenuDelegate
                // The text view must be non-null here, since !! throws otherwise. The same
                // visibility is passed to updatePopupState and then stored in popupShowing.
                val isPopupShowing = delegate.autoCompleteTextView!!.isPopupShowing
                delegate.updatePopupState(isPopupShowing)
                delegate.popupShowing = isPopupShowing
            }
            12 -> {
                val nativeAd = target as LevelPlayNativeAd
                // compareAndSet on g lets only the first run for this ad fetch the ad unit and
                // placement; later runs reuse the stored d and b.
                if (nativeAd.g.compareAndSet(false, true)) {
                    val adUnit = com.ironsource.mediationsdk.z_2.a().b()
                    nativeAd.d = adUnit
                    if (adUnit != null) {
                        adUnit.a(nativeAd)
                        val placementName = nativeAd.a
                        val placements = com.ironsource.mediationsdk.z_2.a().f.c.a
                        // Falls back to the default placement when the named one is missing
                        val placementConfig = if (placements == null) {
                            // A null placement list gives a null config, and an empty name goes
                            // straight to the default from b().
                            null
                        } else if (!TextUtils.isEmpty(placementName)) {
                            placements.a(placementName) ?: placements.b()
                        } else {
                            placements.b()
                        }
                        nativeAd.b = Placement(placementConfig)
                    }
                }
                // When no ad unit was stored, either now or in an earlier run, the listener gets
                // an init-failed error. A null listener means the failure is silent.
                val loadedAdUnit = nativeAd.d
                if (loadedAdUnit != null) {
                    loadedAdUnit.a(nativeAd.b)
                } else {
                    val listener: LevelPlayNativeAdListener? = nativeAd.c
                    listener?.onAdLoadFailed(
                        nativeAd, ErrorBuilder.buildInitFailedError(
                            "init() has failed", "Native Ad"
                        )
                    )
                }
            }
            13 -> {
                val activity = target as SplashActivity
                // The coroutine runs in the activity's lifecycleScope, and launch returns at once,
                // so the inter_splash call below does not wait for it.
                activity.lifecycleScope.launch(block = SplashInitCoroutine(activity, null))
                com.nlbn.ads.util.c_2.a().f(activity, activity.getString(R.string.inter_splash), activity.adManager)
            }
            14 -> UnityAdsImplementation.a(target as IUnityAdsTokenListener)
            15 -> (target as IUnityAdsInitializationListener).onInitializationComplete()
            else -> ScheduledTask.Companion.execute(target as ScheduledTask)
        }
    }
}
