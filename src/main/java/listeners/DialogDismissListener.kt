/*
 * Makes one hidden view of the owning screen visible again when a dialog is dismissed, choosing
 * which view from the kind fixed at construction.
 */
package listeners

import android.content.DialogInterface
import android.view.View
import app.belnolor.CastBaseActivity
import com.drarirel.casttotv.screenmirroring.screen.MainActivity
import com.drarirel.casttotv.screenmirroring.screen.PermissionActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayMediaActivity

/**
 * kind 0 expects a MainActivity owner, 1 a PermissionActivity, any other kind a PlayMediaActivity; a mismatch fails the
 * cast.
 */
class DialogDismissListener(private val owner: CastBaseActivity<*>, private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        when (kind) {
            // The ?. chain makes this branch do nothing when homeBinding or layoutContent is null.
            0 -> (owner as MainActivity).homeBinding?.layoutContent?.visibility = View.VISIBLE
            1 -> (owner as PermissionActivity).binding.nativeAds.visibility = View.VISIBLE
            else -> (owner as PlayMediaActivity).binding.contentLayout.visibility = View.VISIBLE
        }
    }
}
