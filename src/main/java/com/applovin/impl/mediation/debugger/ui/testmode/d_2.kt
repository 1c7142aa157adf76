package com.applovin.impl.mediation.debugger.ui.testmode

import android.Manifest
<<<<<<< HEAD
import android.app.Activity
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat

/** Click listener whose behaviour is chosen by [kind]; [target] is the screen the click acts on. */
class d_2(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Permission screen's notification entry; the screen rechecks it under 1113.
            8 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(
                        target as Activity,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        1113
                    )
=======
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import com.drarirel.casttotv.screenmirroring.screen.LanguageActivity
import com.drarirel.casttotv.screenmirroring.screen.MainActivity
import com.drarirel.casttotv.screenmirroring.screen.MenuActivity
import com.drarirel.casttotv.screenmirroring.screen.PermissionActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayMediaActivity

/** Click listener whose behaviour is selected by [a]; [b] is the object it acts on. */
class d_2(@JvmField val b: Any?, @JvmField val a: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (a) {
            6 -> {
                val activity = b as MainActivity
                activity.startActivity(Intent(activity, PlayMediaActivity::class.java))
            }
            7 -> {
                val activity = b as MenuActivity
                // Main has set "lang", so the language screen opens with the full list and a back button.
                activity.startActivity(Intent(activity, LanguageActivity::class.java))
            }
            8 -> {
                val activity = b as PermissionActivity
                // Notifications need a runtime grant from API 33 on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1113)
                } else {
                    activity.updatePermissionViews()
>>>>>>> 4227dc8 (Start flow, pending until the shared click holders' other screens build: testmode e_2/g_2/d_2/f_2 and androidx.activity k_2/l_2 with the kinds the start screens create, RateClickListener, PermissionNativeAdCallback; StartFlowTest (language, intro, permissions, menu). Checked in a scratch build with the holders trimmed: RunApp walks Splash to Main and the 5 tests pass)
                }
            }
        }
    }
}
