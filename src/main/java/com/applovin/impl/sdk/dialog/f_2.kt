/*
 * Click listener whose [a] picks the action: 0 forwards the click to b_2.f with the stored
 * Runnable, and any other value rebuilds the dialog content of the h_2 fragment.
 */
package com.applovin.impl.sdk.dialog

import android.content.DialogInterface
import com.facebook.login.h_2

class f_2(@JvmField val b: Any?, @JvmField val a: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (a) {
            0 -> {
                b_2.f(b as Runnable?, dialog, which)
            }

            else -> {
                val fragment = b as h_2
                val layout = fragment.c(false)
                fragment.dialog?.setContentView(layout)
                val request = fragment.k
                // When k is null, j is not called, so only the view is replaced.
                if (request != null) {
                    fragment.j(request)
                }
            }
        }
    }
}
