package onedrive

import app.cloud.ApiCallbacks
import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity
import com.drarirel.casttotv.screenmirroring.R

/**
 * The OneDrive screen's answer to a listing or a paste: a failed listing shows its message; a finished copy (mode 1)
 * or move (mode 2) says so, releases the held item and reloads the open folder.
 */
class LoadFilesCallback(private val activity: OneDriveActivity) : ApiCallbacks.LoadCallback, ApiCallbacks.ResultCallback {
    override fun onFailure(message: String?) {
        activity.showToast(message ?: "")
    }

    override fun onSuccess(code: Int) {
        val moved = activity.getViewModel().actionMode == 2
        activity.showToast(activity.getString(if (moved) R.string.moved_file else R.string.copied_file))
        activity.clearClipboard()
        activity.refreshFolder()
    }

    override fun onError(message: String?) {
        activity.showToast(message ?: "")
        activity.clearClipboard()
    }
}
