package com.applovin.impl.privacy.a

import alerts.AlertDialogHelper
import android.content.DialogInterface
import android.net.Uri
import base.BaseActivity

/** Dialog button listener whose behaviour is selected by [a]; [b] is the object it acts on. */
class k_2(@JvmField val b: Any?, @JvmField val a: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Any a other than 0 or 1 treats b as an AlertDialogHelper.
        when (a) {
            0 -> c_2.c(b as Uri?, dialog, which)
            1 -> {
                val b = this.b as (Boolean) -> Unit
                val f = BaseActivity.DEFAULT_VALUE
                // Reports true before dismissing; a null dialog skips the dismissal.
                b.invoke(true)
                dialog?.dismiss()
            }
            else -> AlertDialogHelper.onDialogClick(b as AlertDialogHelper, dialog, which)
        }
    }
}
