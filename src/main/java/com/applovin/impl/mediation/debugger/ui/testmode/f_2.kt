package com.applovin.impl.mediation.debugger.ui.testmode

<<<<<<< HEAD
import android.app.Activity
import android.content.Intent
import android.view.View
import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity
import com.drarirel.casttotv.screenmirroring.R

/** Click listener whose behaviour is chosen by [kind]; [target] is the screen the click acts on. */
class f_2(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // OneDrive's add button: files picked for upload come back under request code 123.
            1 -> {
                val activity = target as Activity
                val intent = Intent(activity, FileManagerActivity::class.java)
                intent.action = "multi choose"
                activity.startActivityForResult(intent, 123)
            }

            // Menu's "share app": the store link through the system share sheet.
            5 -> {
                val activity = target as Activity
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=" + activity.packageName
                )
=======
import android.content.Intent
import android.view.View
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.screen.MenuActivity

/** Click listener whose behaviour is selected by [a]; [b] is the object it acts on. */
class f_2(@JvmField val b: Any?, @JvmField val a: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (a) {
            5 -> {
                val activity = b as MenuActivity
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.packageName)
>>>>>>> 4227dc8 (Start flow, pending until the shared click holders' other screens build: testmode e_2/g_2/d_2/f_2 and androidx.activity k_2/l_2 with the kinds the start screens create, RateClickListener, PermissionNativeAdCallback; StartFlowTest (language, intro, permissions, menu). Checked in a scratch build with the holders trimmed: RunApp walks Splash to Main and the 5 tests pass)
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app)))
            }
        }
    }
}
