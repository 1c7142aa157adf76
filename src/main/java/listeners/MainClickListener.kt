/*
 * Handles two taps on the main screen, picked by kind. Kind 0 needs the screen's permission and
 * requests it when missing. When the permission is granted and the user is not premium, an
 * interstitial is loaded and the video/image/audio interstitial pref is on, the ad goes to c_2
 * with a VideosAdCallback. Otherwise it goes straight to the video list. Any other kind asks for
 * notification permission when it is missing, then refreshes the permission views.
 */
package listeners

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import app.belnolor.EmptyStartIntent
import com.nlbn.ads.util.c_2
import com.drarirel.casttotv.screenmirroring.screen.MainActivity
import com.drarirel.casttotv.screenmirroring.screen.VideosActivity
import com.drarirel.casttotv.screenmirroring.screen.VideosAdCallback
import app.main.AdUtils
import app.main.AnalyticsLogger
import app.main.NativeAdManager
import app.main.PermissionUtils

class MainClickListener(private val activity: MainActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(p0: View) {
        when (kind) {
            0 -> {

                activity.takeIf { it.hasPermission() }?.apply {
                    if (!AdUtils.isPremium() && AdUtils.isInterstitialLoaded() && NativeAdManager.getBooleanPref(
                            activity,
                            NativeAdManager.keyLoadInterVideoImageAudio
                        )
                    ) {
                        c_2.a().h(activity, AdUtils.interstitialAd, VideosAdCallback(activity))
                        return
                    }

                    AnalyticsLogger.logEvent("App", "Main_Video")
                    val intent = Intent(activity, VideosActivity::class.java)
                    EmptyStartIntent(intent)
                    // The request code -1 is negative, so no result is delivered back to
                    // onActivityResult.
                    activity.startActivityForResult(intent, -1, null)
                    activity.loadInterstitialAd()
                } ?: activity.requestPermission()
            }

            else -> {
                val isAllowNotification = PermissionUtils.hasNotificationPermission(activity)
                if (!isAllowNotification) {
                    // Content is hidden before the system prompt appears, and 1113 is the request
                    // code handed back to onRequestPermissionsResult.
                    activity.homeBinding?.layoutContent?.visibility = View.GONE
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        1113
                    )
                }
                // This runs right after the request starts, whether or not permission was already
                // granted, not after the user answers the prompt.
                activity.updatePermissionViews()
            }
        }
    }
}
