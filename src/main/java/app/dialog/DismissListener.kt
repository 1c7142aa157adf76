package app.dialog

import android.content.DialogInterface
import java.util.Objects

/**
 * Attached by BaseDialog.show after every show, keeping a reference to that dialog.
 */
class DismissListener(val dialog: BaseDialog<*, *>) :
    DialogInterface.OnDismissListener {
    // Only checks that the dialog still has its builder.
    override fun onDismiss(dialogInterface: DialogInterface) {
        Objects.requireNonNull(dialog.builder)
    }
}
