package com.cloud.filecloudmanager.cloud.dropbox

import callbacks.OnConfirmCallback
import com.drarirel.casttotv.screenmirroring.R
import model.CloudFile
import model.MediaEntry

class DownloadCallback(private val activity: DropboxActivity, private val entry: MediaEntry) : OnConfirmCallback {
    override fun onConfirm() {
        if (activity.dropboxViewModel.fileDownload.isNotEmpty()) {
            activity.showToast(activity.getString(R.string.add_to_download))
        }
        // Throws ClassCastException if the entry is not a CloudFile. When downloads are already
        // queued, the toast still fires and this one is added.
        activity.dropboxViewModel.startDownloadTask(entry as CloudFile)
    }
}
