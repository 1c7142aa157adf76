/*
 * Queues a download of the confirmed entry in the view model, first showing a toast when
 * fileDownload already holds pending items.
 */
package com.cloud.filecloudmanager.cloud.dropbox

import callback.ActionCallback as OnConfirmCallback
import com.drarirel.casttotv.screenmirroring.R
import com.dropbox.core.v2.files.FileMetadata as CloudFile
import com.dropbox.core.v2.files.Metadata as MediaEntry

class DownloadCallback(private val activity: DropboxActivity, private val entry: MediaEntry) : OnConfirmCallback {
    override fun onConfirm() {
        if (activity.dropboxViewModel.fileDownload.isNotEmpty()) {
            activity.showToast(activity.getString(R.string.add_to_download))
        }
        // The cast throws ClassCastException when the entry is not a FileMetadata, for example a
        // FolderMetadata.
        activity.dropboxViewModel.startDownloadTask(entry as CloudFile)
    }
}
