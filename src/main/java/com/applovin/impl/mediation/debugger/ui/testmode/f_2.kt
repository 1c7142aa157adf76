package com.applovin.impl.mediation.debugger.ui.testmode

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
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app)))
            }
        }
    }
}
