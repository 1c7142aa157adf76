package com.applovin.impl.privacy.a

import android.content.DialogInterface
import android.net.Uri
import app.base.BaseActivity

/** Dialog button listener whose behaviour is selected by [a]; [b] is the object it acts on. */
class k_2(@JvmField val b: Any?, @JvmField val a: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (a) {
            1 -> {
                val b = this.b as (Boolean) -> Unit
                val f = BaseActivity.DEFAULT_VALUE
                // Reports true before dismissing; a null dialog skips the dismissal.
                b.invoke(true)
                dialog?.dismiss()
            }
        }
    }
}
