/*
 * Forwards dismiss events to the dialog's current builder.onDismiss callback, if one is set.
 */
package app.dialog2

import android.content.DialogInterface

class DismissListener(val dialog: BaseDialog<*, *>) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        dialog.builder.onDismiss?.invoke()
    }
}
