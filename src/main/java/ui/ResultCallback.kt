package ui

import app.dialog2.ConfirmDialog
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity

/** Answers the Drive screen's confirm dialogs; [kind] 7 leaves the screen while transfers run. */
class ResultCallback(private val target: Any?, private val kind: Int) : ConfirmDialog.Builder.OnConfirmListener {
    override fun onConfirm(dialog: ConfirmDialog) {
        when (kind) {
            7 -> {
                val activity = target as GoogleDriverActivity
                // Both queues are cleared, so no waiting transfer starts after the screen closes.
                activity.viewModel.fileDownload.clear()
                activity.viewModel.fileUpload.clear()
                dialog.dismiss()
                activity.finish()
            }
        }
    }
}
