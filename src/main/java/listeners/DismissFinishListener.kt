package listeners

import android.app.Dialog
import android.content.DialogInterface

/**
 * With finishApp, closing the rating dialog also closes the app (the exit path); otherwise only the dialog goes.
 */
class DismissFinishListener(private val finishApp: Boolean) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        if (finishApp) {
            (dialog as? Dialog)?.ownerActivity?.finishAffinity()
        }
    }
}
