package app.callbacks

import android.app.Activity
import android.content.Context
import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity
import com.google.android.material.search.SearchView

/**
 * kind picks the call made on target, and target must match that branch's cast.
 */
class ActionRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            8 -> {
                val activity: Activity = target as Activity
                activity.finish()
            }
        }
    }
}
