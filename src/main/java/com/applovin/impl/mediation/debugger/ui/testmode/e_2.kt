package com.applovin.impl.mediation.debugger.ui.testmode

<<<<<<< HEAD
import android.app.Activity
import android.content.Intent
import android.view.View
import com.drarirel.casttotv.screenmirroring.screen.PremiumActivity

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
=======
import android.content.Intent
import android.view.View
import com.drarirel.casttotv.screenmirroring.screen.MainActivity
import com.drarirel.casttotv.screenmirroring.screen.MenuActivity
import com.drarirel.casttotv.screenmirroring.screen.PermissionActivity
import app.main.PermissionUtils

/** Click listener whose behaviour is selected by [a]; [b] is the object it acts on. */
class e_2(@JvmField val b: Any?, @JvmField val a: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (a) {
            3 -> (b as MainActivity).showPremium()
            4 -> (b as MenuActivity).onBackPressed()
            5 -> {
                val activity = b as PermissionActivity
                // Both permissions held: the flag "per" lets later starts skip this screen.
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
>>>>>>> 4227dc8 (Start flow, pending until the shared click holders' other screens build: testmode e_2/g_2/d_2/f_2 and androidx.activity k_2/l_2 with the kinds the start screens create, RateClickListener, PermissionNativeAdCallback; StartFlowTest (language, intro, permissions, menu). Checked in a scratch build with the holders trimmed: RunApp walks Splash to Main and the 5 tests pass)
        }
    }
}
