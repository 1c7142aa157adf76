/*
 * When the user returns from the general all-files settings screen, re-checks access and passes
 * the result on; onSuccess forwards the value directly.
 */
package app.base

import androidx.activity.result.ActivityResult
import com.google.android.gms.tasks.OnSuccessListener

class StorageAccessCallback(val callback: (Boolean) -> Unit) : ActivityLauncher.Callback<ActivityResult>, OnSuccessListener<Boolean> {
    override fun onResult(result: ActivityResult) {
        BaseActivity.notifyAllFilesAccess(callback)
    }

    override fun onSuccess(value: Boolean) {
        callback(value)
    }
}
