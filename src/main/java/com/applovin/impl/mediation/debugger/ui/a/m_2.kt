/*
 * One View.OnClickListener class serves several screens. The integer a, fixed at construction,
 * picks a branch of onClick, and b is cast to the type that branch expects, so a mismatched pair
 * throws ClassCastException on the first click. Most branches forward the click to the target
 * object: a favorite toggle on a file sheet, OK on a question dialog, a device selector, clearing
 * a search box, stopping media or stepping back through media. Two branches start other screens.
 * Any a not listed (0, 1 or above 9) falls to the else branch, which treats b as VideosActivity.
 */
package com.applovin.impl.mediation.debugger.ui.a

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.cloud.filecloudmanager.activity.AuthAccountActivity
import com.drarirel.casttotv.screenmirroring.screen.AudioActivity
import com.drarirel.casttotv.screenmirroring.screen.MainActivity
import com.drarirel.casttotv.screenmirroring.screen.MirroringActivity
import com.drarirel.casttotv.screenmirroring.screen.PhotoOnlineActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayMediaActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayMediaOnPhoneActivity
import com.drarirel.casttotv.screenmirroring.screen.VideosActivity
import app.connectdevice.QuestionDialogFragment
import app.filemenu.FileAction
import app.filemenu.FileFunctionSheet
import app.main.AnalyticsLogger

/** Click listener whose behaviour is selected by [a]; [b] is the object it acts on. */
class m_2(@JvmField val b: Any?, @JvmField val a: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (a) {
            2 -> {
                val b = this.b as FileFunctionSheet<*>
                val f = FileFunctionSheet.DEFAULT_STATE
                // The action reported is the opposite of the sheet's attached state (attached
                // gives REMOVE_FAVORITE, otherwise ADD_FAVORITE), and the listener hears it before
                // the sheet is dismissed.
                b.listener.onAction(
                    if (b.attached) FileAction.REMOVE_FAVORITE else FileAction.ADD_FAVORITE
                )
                b.dismiss()
            }
            3 -> {
                val b = this.b as QuestionDialogFragment
                val e = QuestionDialogFragment.DEFAULT_ID
                // The dialog is closed before onOkListener runs; when no listener is set, the
                // click is a plain dismiss.
                b.dismiss()
                b.onOkListener?.invoke(Unit)
            }
            4 -> {
                val b = this.b as AudioActivity
                val p = AudioActivity.DEFAULT_INDEX
                // showDeviceSelector is called with true, the same call the else branch makes for
                // VideosActivity.
                b.showDeviceSelector(true)
            }
            5 -> {
                val b = this.b as MainActivity
                val flag = MainActivity.DEFAULT_VALUE
                // Without permission the click only requests it and returns, so the user must tap
                // again after granting it to reach the drive screen.
                if (!b.hasPermission()) {
                    b.requestPermission()
                    return
                }
                // AuthAccountActivity is started with the action string "google drive" on its
                // intent, and the analytics event is logged only after this permitted launch.
                b.startActivity(Intent(b, AuthAccountActivity::class.java).apply {
                    action = "google drive"
                })
                AnalyticsLogger.logEvent("App", "Main_Drive")
            }
            6 -> {
                val b = this.b as MirroringActivity
                val mirroringFlag = MirroringActivity.ZERO_VALUE
                com.nlbn.ads.util.f_2.j().h(MirroringActivity::class.java)
                AnalyticsLogger.logEvent("App", "Main_Mirror")
                // Fall back through the known screen-cast settings screens
                try {
                    // Only ActivityNotFoundException is caught at this level, while the two inner
                    // levels catch any Exception; if all three actions fail, the user sees a long
                    // toast instead of a crash.
                    b.startActivity(Intent("android.settings.WIFI_DISPLAY_SETTINGS"))
                } catch (e: ActivityNotFoundException) {
                    try {
                        b.startActivity(Intent("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG"))
                    } catch (e: java.lang.Exception) {
                        try {
                            b.startActivity(Intent("android.settings.CAST_SETTINGS"))
                        } catch (e: java.lang.Exception) {
                            Toast.makeText(b, "Device not supported", Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
            7 -> (this.b as PhotoOnlineActivity).let { b ->
                val q: Int = PhotoOnlineActivity.DEFAULT_VALUE
                // Setting empty text clears the search box.
                b.binding.edtSearch.setText("")
            }
            8 -> {
                val b = this.b as PlayMediaActivity
                val s = PlayMediaActivity.DEFAULT_VALUE
                // mediaControl is nullable, so with no control bound the click does nothing; stop
                // is passed a null listener.
                b.viewModel.mediaControl?.stop(null)
            }
            9 -> {
                val b = this.b as PlayMediaOnPhoneActivity
                val k = PlayMediaOnPhoneActivity.DEFAULT_INDEX
                // The lambda receives the item chosen by playPreviousMediaItem and stores it in
                // currentMediaItem, so anything observing that value follows the change.
                b.viewModel.playPreviousMediaItem { b.viewModel.currentMediaItem.value = it }
            }
            else -> {
                val b = this.b as VideosActivity
                val q: Int = VideosActivity.DEFAULT_POSITION
                b.showDeviceSelector(true)
            }
        }
    }
}
