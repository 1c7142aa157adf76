/*
 * Confirming the dialog signs out of Google on GoogleDriverActivity. A failed task reports false
 * to target as a ResultCallback, and nothing happens when target is null.
 */
package com.applovin.exoplayer2.a

import callback.ResultCallback
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.OnFailureListener

import app.dialog2.ConfirmDialog
import app.drive.DriveSession

class t_2(@JvmField val target: Any?) : OnFailureListener,
    ConfirmDialog.Builder.OnConfirmListener {

    override fun onConfirm(dialog: ConfirmDialog) {
        (target as GoogleDriverActivity).run {
            // The file list and folder stack are cleared first. signOut and revokeAccess are
            // started, DriveSession.instance is reset to null, and the activity finishes without
            // waiting for either task.
            viewModel.files.value?.clear()
            folderStack.clear()
            GoogleSignIn.getClient(
                viewModel.getApplication(),
                GoogleSignInOptions.DEFAULT_SIGN_IN
            ).run {
                signOut()
                revokeAccess()
                DriveSession.instance = null
                dialog.dismiss()
                finish()
            }
        }
    }

    override fun onFailure(exception: Exception) {
        (target as ResultCallback<Boolean>?)?.run { onResult(false) }
    }
}
