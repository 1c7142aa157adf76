package com.applovin.impl.mediation.debugger.ui.testmode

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
        }
    }
}
