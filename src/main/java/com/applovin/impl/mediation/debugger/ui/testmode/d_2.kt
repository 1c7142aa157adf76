package com.applovin.impl.mediation.debugger.ui.testmode

import android.Manifest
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
                }
            }
        }
    }
}
