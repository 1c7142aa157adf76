/*
 * Dialog button listener that reports false to its callback, then dismisses the dialog.
 */
package app.base

import android.content.DialogInterface

class CancelDialogListener(val resultCallback: (Boolean) -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        resultCallback(false)
        di?.dismiss()
    }
}
