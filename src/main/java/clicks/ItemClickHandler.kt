package clicks

import app.model.FileItem
import callback.ResultCallback
import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity
import com.drarirel.casttotv.screenmirroring.R

/**
 * A tap on a OneDrive row (kind 8): a folder opens (pushed on the screen's trail and listed), a file asks to be
 * downloaded.
 */
class ItemClickHandler(private val activity: OneDriveActivity, private val kind: Int) : ResultCallback<FileItem> {
    override fun onResult(result: FileItem) {
        if (result.folder != null) {
            activity.pathStack.push(result)
            activity.refreshFolder()
        } else {
            activity.showConfirmDialog(
                activity.getString(R.string.request_download_file),
                OneDriveActivity.DownloadAction(activity, result)
            )
        }
    }
}
