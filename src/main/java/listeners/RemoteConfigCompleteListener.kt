/*
 * Runs when the splash screen's remote config task ends, and copies config into local state only
 * when the task succeeds. Each ad-unit switch is read through the splash screen's isAdUnitEnabled
 * and saved with NativeAdManager's setBooleanPref. Later screens read these stored flags, as
 * MainClickListener does with getBooleanPref for keyLoadInterVideoImageAudio. The fetch interval
 * is saved to the package-named shared preferences, and the banner switch goes to AdUtils. Finally
 * an in-app update manager is built with the force_update flag. A failed task leaves all of this
 * unchanged.
 */
package listeners

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.drarirel.casttotv.screenmirroring.screen.AdCallback
import com.drarirel.casttotv.screenmirroring.screen.SplashActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.main.AdUtils
import app.main.InAppUpdateManager
import app.main.NativeAdManager

class RemoteConfigCompleteListener(private val activity: SplashActivity) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            Log.e("TAG", "remoteConfig: isSuccessful")
            val manager = NativeAdManager.NativeAdLoader
            // This is read here only for the log line below, and the same flag is stored again
            // further down.
            val loadNativeLanguage = activity.isAdUnitEnabled(manager.keyLoadNativeLanguage)
            val cbFetchInterval = manager.cbFetchInterval
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // value is only logged, and the interval is read again below before it is saved.
            val value = remoteConfig.getLong(cbFetchInterval)
            Log.e("TAG", "remoteConfig: $loadNativeLanguage")
            Log.e("TAG", "remoteConfig: $value")
            // This is read straight from remote config rather than through isAdUnitEnabled, and
            // kept only in memory on AdUtils.
            AdUtils.switchBannerCollapse = FirebaseRemoteConfig.getInstance().getBoolean("switch_bannerCollapse_bannerDefault")
            manager.setBooleanPref(activity, manager.keyLoadNativeDevice, activity.isAdUnitEnabled(manager.keyLoadNativeDevice))
            manager.setBooleanPref(activity, manager.keyLoadNativeMirroring, activity.isAdUnitEnabled(manager.keyLoadNativeMirroring))
            manager.setBooleanPref(
                activity, manager.keyLoadNativeConnectedVideoAudio, activity.isAdUnitEnabled(
                    manager.keyLoadNativeConnectedVideoAudio
                )
            )
            manager.setBooleanPref(activity, manager.keyLoadInterVideoImageAudio, activity.isAdUnitEnabled(manager.keyLoadInterVideoImageAudio))
            manager.setBooleanPref(activity, manager.keyLoadInterWebBrowser, activity.isAdUnitEnabled(manager.keyLoadInterWebBrowser))
            manager.setBooleanPref(activity, manager.keyLoadBannerAll, activity.isAdUnitEnabled(manager.keyLoadBannerAll))
            manager.setBooleanPref(activity, manager.keyLoadBannerCollapseHome, activity.isAdUnitEnabled(manager.keyLoadBannerCollapseHome))
            manager.setBooleanPref(activity, manager.keyLoadNativeLanguage, activity.isAdUnitEnabled(manager.keyLoadNativeLanguage))
            manager.setBooleanPref(activity, manager.keyLoadNativeIntro, activity.isAdUnitEnabled(manager.keyLoadNativeIntro))
            manager.setBooleanPref(activity, manager.keyLoadNativeIntro1, activity.isAdUnitEnabled(manager.keyLoadNativeIntro1))
            manager.setBooleanPref(activity, manager.keyLoadNativeIntro2, activity.isAdUnitEnabled(manager.keyLoadNativeIntro2))
            manager.setBooleanPref(activity, manager.keyLoadNativePer, activity.isAdUnitEnabled(manager.keyLoadNativePer))
            val interval = FirebaseRemoteConfig.getInstance().getLong(manager.cbFetchInterval)
            // commit writes synchronously on this thread, so the interval is on disk before the
            // update manager is created.
            activity.getSharedPreferences(
                activity.packageName,
                Context.MODE_MULTI_PROCESS
            ).edit().putLong(manager.cbFetchInterval, interval).commit()
            // This is built only on success, so after a failed task inAppUpdate keeps whatever it
            // held before.
            activity.inAppUpdate = InAppUpdateManager(
                activity, activity.remoteConfig.getBoolean("force_update"),
                AdCallback(activity)
            )
        }
    }
}
