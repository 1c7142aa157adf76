/*
 * Routes one view click to one of several screen actions, chosen by the integer type given at
 * construction. Each branch casts the stored target to the screen or dialog it expects, so type
 * and target must be paired when the listener is made. A mismatched pair throws ClassCastException
 * on the first click. Branches start another activity, advance or close the current screen, or
 * hand off to a manager or view model. A type with no branch does nothing.
 */
package app.drive

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import purchase.PurchaseManager
import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.screen.IntroActivity
import com.drarirel.casttotv.screenmirroring.screen.MainActivity
import com.drarirel.casttotv.screenmirroring.screen.MenuActivity
import com.drarirel.casttotv.screenmirroring.screen.MirroringActivity
import com.drarirel.casttotv.screenmirroring.screen.PhotoOnlineActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayAudioActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayAudioOnPhoneActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayMediaActivity
import com.drarirel.casttotv.screenmirroring.screen.PlaylistActivity
import com.drarirel.casttotv.screenmirroring.screen.PremiumActivity
import com.drarirel.casttotv.screenmirroring.screen.TutorialMirroringActivity
import app.connectdevice.ScanDevicesDialog
import app.filemenu.FileAction
import app.filemenu.FileFunctionSheet
import java.io.File
import java.text.MessageFormat
import app.main.AnalyticsLogger

/**
 * Click listener shared by several screens; [type] selects which
 * action runs on [target].
 */
class ClickDispatcher(
    val target: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            // Opens the file manager in the mode named by the intent action; request code 123 tags
            // the result when it returns to the Drive activity.
            0 -> {
                val activity = target as GoogleDriverActivity
                val intent = Intent(activity, FileManagerActivity::class.java)
                intent.action = "multi choose"
                activity.startActivityForResult(intent, 123)
            }
            2 -> {
                // Tells the sheet's listener to delete, then closes the sheet.
                val sheet = target as FileFunctionSheet<*>
                sheet.listener.onAction(FileAction.DELETE)
                sheet.dismiss()
            }
            3 -> (target as ScanDevicesDialog).dismiss()
            4 -> {
                val activity = target as IntroActivity
                val viewPager = activity.viewPager
                // There is no bounds check here; ViewPager clamps currentItem to its adapter
                // range, so a click on the last page stays there.
                if (viewPager != null) {
                    viewPager.currentItem = viewPager.currentItem + 1
                }
            }
            5 -> {
                val activity = target as MainActivity
                // Without a connection the image screen is not opened and the user is asked to
                // connect instead; the analytics event fires only on the path that opens it.
                if (!activity.isConnected()) {
                    activity.requestConnection()
                } else {
                    val intent = Intent(activity, PhotoOnlineActivity::class.java)
                    // A negative request code means no result is delivered back, so this acts like
                    // startActivity.
                    activity.startActivityForResult(intent, -1, null)
                    AnalyticsLogger.logEvent("App", "Main_Image_Online")
                }
            }
            6 -> {
                val activity = target as MenuActivity
                val intent = Intent(activity, PlaylistActivity::class.java)
                activity.startActivityForResult(intent, -1, null)
            }
            7 -> {
                val activity = target as MirroringActivity
                val intent = Intent(activity, TutorialMirroringActivity::class.java)
                activity.startActivityForResult(intent, -1, null)
            }
            8 -> (target as PlayAudioActivity).onBackPressed()
            9 -> {
                val activity = target as PlayAudioOnPhoneActivity
                // Plays the current audio only when the view model holds one; a null value makes
                // the click do nothing.
                val model = activity.viewModel.currentAudio.value
                if (model != null) {
                    activity.playMedia(model)
                }
            }
            10 -> {
                val activity = target as PlayMediaActivity
                // finish runs inside the callback, so the screen closes only once stopPlayback
                // calls back.
                activity.viewModel.stopPlayback { activity.finish() }
            }
            11 -> {
                val activity = target as PremiumActivity
                PurchaseManager.getInstance().subscribe(activity, "sub_yearly")
            }
        }
    }
}
