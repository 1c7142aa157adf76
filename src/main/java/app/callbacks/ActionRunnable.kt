package app.callbacks

import android.app.Activity
import android.content.Context
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity
import com.google.android.material.search.SearchView
import com.unity3d.services.banners.BannerView
import scheduler.ScheduledTask

/**
 * kind picks the call made on target, and target must match that branch's cast. Any kind other
 * than 0–10 completes target as a ScheduledTask, while DispatchRunnable executes it.
 */
class ActionRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as ListenerTrigger).listener.onResult()
            1 -> com.applovin.impl.adview.activity.b.e_2.p(target as com.applovin.impl.adview.activity.b.e_2)
            2 -> com.applovin.impl.adview.activity.b.f_2.s(target as com.applovin.impl.adview.activity.b.f_2)
            3 -> com.applovin.impl.sdk.a.b_2.d(target as com.applovin.impl.sdk.a.b_2)
            4 -> com.applovin.impl.sdk.a.g_2.n(target as com.applovin.impl.sdk.a.g_2)
            5 -> com.applovin.impl.sdk.e.s.c(target as com.applovin.impl.sdk.e.s)
            6 -> com.applovin.impl.sdk.utils.j_2.a(target as Context)
            7 -> MaxAdPlacer.b(target as MaxAdPlacer)
            8 -> {
                val activity: Activity = target as OneDriveActivity
                activity.finish()
            }
            9 -> (target as SearchView).j()
            10 -> BannerView.a(target as BannerView)
            else -> ScheduledTask.Companion.complete(target as ScheduledTask)
        }
    }
}
