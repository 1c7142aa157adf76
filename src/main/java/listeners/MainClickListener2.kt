/*
 * Handles two kinds of click on MainActivity, chosen by the action code. Code 0 opens the image
 * screen. Any other code asks for media permissions. For code 0, storage permission is checked
 * first, then a non-premium user may be shown an interstitial in place of the direct
 * ImagesActivity launch. For other codes, the request depends on the Android version: the three
 * READ_MEDIA permissions from API 33, otherwise read and write external storage, each sent under
 * its own request code.
 */
package listeners

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.belnolor.EmptyLaunchExtras
import com.nlbn.ads.util.BannerAdLoader
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.screen.ImagesActivity
import com.drarirel.casttotv.screenmirroring.screen.ImagesAdCallback
import com.drarirel.casttotv.screenmirroring.screen.MainActivity
import app.main.AdUtils
import app.main.AnalyticsLogger
import app.main.NativeAdManager
import app.main.PermissionUtils

class MainClickListener2(
    private val activity: MainActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Without permission, only the dialog is shown and nothing is launched.
                if (!activity.hasPermission()) {
                    activity.showPermissionDialog()
                } else {
                    // The ad path needs all three conditions: the user is not premium, an
                    // interstitial is already loaded and the keyLoadInterVideoImageAudio
                    // preference is true. If any one fails, control falls through to the direct
                    // launch.
                    if (!AdUtils.isPremium()) {
                        if (AdUtils.isInterstitialLoaded()) {
                            if (NativeAdManager.getBooleanPref(activity, NativeAdManager.keyLoadInterVideoImageAudio)) {
                                BannerAdLoader.getInstance().showAd(activity, AdUtils.interstitialAd, ImagesAdCallback(activity))
                                // Returning here skips the direct launch and the Main_Image event
                                // below.
                                return
                            }
                        }
                    }
                    val extras = EmptyLaunchExtras
                    val intent = Intent(activity, ImagesActivity::class.java)
                    extras.invoke(intent)
                    // Any negative request code, such as -1, means no result comes back to
                    // onActivityResult, so this acts as a plain start.
                    activity.startActivityForResult(intent, -1, null)
                    AnalyticsLogger.logEvent("App", "Main_Image")
                }
            }

            else -> {
                // When hasMediaPermission reports true, the click does nothing.
                if (!PermissionUtils.hasMediaPermission(activity)) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        // A value of 0 is PackageManager.PERMISSION_GRANTED. If all three
                        // permissions are already granted, only a toast appears and no request is
                        // made.
                        if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_IMAGES") == 0 && ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_VIDEO") == 0 && ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_AUDIO") == 0) {
                            Toast.makeText(activity, activity.getString(R.string.Permission_granted), Toast.LENGTH_SHORT).show()
                        } else {
                            // The main content is hidden before the system permission request is
                            // made.
                            activity.homeBinding?.layoutContent?.visibility = View.GONE
                            ActivityCompat.requestPermissions(activity, arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"), 1112)
                        }
                    } else if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                        Toast.makeText(activity, activity.getString(R.string.Permission_granted), Toast.LENGTH_SHORT).show()
                    } else {
                        activity.homeBinding?.layoutContent?.visibility = View.GONE
                        ActivityCompat.requestPermissions(activity, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"), 1111)
                    }
                }
            }
        }
    }
}
