package alerts

import android.content.DialogInterface

/** OK only closes the alert. */
class AlertOkListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
