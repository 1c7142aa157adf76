/*
 * Holds a captured target and a kind and implements several callback interfaces; each method casts
 * target to the type it expects. Only onPositive branches on kind: kind 2 signs out of Google and
 * closes the Drive activity, and any other kind resets the OneDrive browsing state and schedules a
 * delayed follow-up. apply and invoke ignore kind. A target of the wrong type therefore fails with
 * ClassCastException only when a method is called.
 */
package app.callbacks

import android.os.Handler
import app.dialog2.ConfirmDialog
import app.drive.DriveSession
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity
import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

/** Shared callback whose behaviour is selected by [kind]; [target] is the captured object. */
class DelegatingCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : p.a_2,
    com.applovin.exoplayer2.l.p_2.a_2,
    ConfirmDialog.Callbacks.PositiveCallback,
    ci.u_2.a_2 {

    override fun onPositive(dialog: ConfirmDialog) {
        when (kind) {
            2 -> {
                val activity = target as GoogleDriverActivity
                val signInClient = GoogleSignIn.getClient(
                    activity.getViewModel().getContext(), GoogleSignInOptions.DEFAULT_SIGN_IN
                )
                // signOut and revokeAccess both start without waiting for their Tasks, so the
                // activity can finish before either one completes.
                signInClient.signOut()
                signInClient.revokeAccess()
                // Clears the static reference held in DriveSession.instance.
                DriveSession.instance = null
                // The dialog is dismissed before finish so it is not left attached to a window
                // that is being destroyed.
                dialog.dismiss()
                activity.finish()
            }

            else -> {
                val activity = target as OneDriveActivity
                // The path stack and adapter are emptied before the delayed runnable is posted, so
                // the runnable sees an empty browsing state.
                activity.pathStack.clear()
                activity.oneDriveAdapter.clear()
                activity.getViewModel()
                dialog.dismiss()
                // Handler() binds to the calling thread's looper. ActionRunnable with kind 8 runs
                // there one second later.
                Handler().postDelayed(ActionRunnable(activity, 8), 1000L)
            }
        }
    }

    override fun apply(o: Any?): Any? {
        // apply expects target to have been built as a String; other kinds of target throw here.
        val path = target as String
        (o as n2.b_2).D(path)
        return null
    }

    override fun invoke(p1: Any?) {
        val listener = target as com.applovin.exoplayer2.a.b_2.a_2
        val result = p1 as com.applovin.exoplayer2.a.b_2
        com.applovin.exoplayer2.a.a_2.m(listener, result)
    }
}
