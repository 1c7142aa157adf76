package com.applovin.impl.mediation.debugger.ui.testmode

import android.app.Activity
import android.content.Intent
import android.view.View
import com.drarirel.casttotv.screenmirroring.screen.PremiumActivity
import com.drarirel.casttotv.screenmirroring.screen.MainActivity
import com.drarirel.casttotv.screenmirroring.screen.PermissionActivity
import app.main.PermissionUtils

/** Click listener whose behaviour is chosen by [kind]; [target] is the screen the click acts on. */
class e_2(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Home's premium icon.
            3 -> {
                val activity = target as Activity
                activity.startActivity(Intent(activity, PremiumActivity::class.java))
            }

            // Menu's back icon.
            4 -> (target as Activity).onBackPressed()

            // Permission screen's continue: with both grants, "per" lets later starts skip the screen.
            5 -> {
                val activity = target as PermissionActivity
                if (PermissionUtils.hasMediaPermission(activity) && PermissionUtils.hasNotificationPermission(activity)) {
                    activity.getSharedPreferences("dataCastTV", 0).edit().putBoolean("per", true).apply()
                    activity.activityLauncher.launch(Intent(activity, MainActivity::class.java))
                    activity.finishAffinity()
                } else if (!PermissionUtils.hasMediaPermission(activity)) {
                    g_2(activity, 7).onClick(view)
                } else {
                    d_2(activity, 8).onClick(view)
                }
            }
        }
    }
}
