/*
 * Handles results reported to the Drive screen, with kind setting what the result means. For kind
 * 0 the result is a Drive file. A folder is pushed on the activity's folder stack and opened
 * through the view model. A file already downloading is refused with a toast. Any other file is
 * looked up locally by name and size, then opened by posting an OpenFileEvent or offered for
 * download. Any other kind treats the result as a delete success flag.
 */
package app.drive

import android.text.TextUtils
import app.events.EventBus
import callback.ResultCallback
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity
import com.drarirel.casttotv.screenmirroring.R
import com.google.api.services.drive.model.File as DriveFile
import app.events.OpenFileEvent
import app.utils.FileTypeUtils
import fileutils.LocalFileFinder

/**
 * Drive screen callbacks: [kind] 0 handles a clicked file or folder,
 * any other value reports the result of a delete.
 */
class GoogleDriveResultCallback(
    val activity: GoogleDriverActivity,
    val kind: Int
) : ResultCallback<Any?> {
    override fun onResult(result: Any?) {
        when (kind) {
            0 -> {
                val file = result as DriveFile
                val isFolder = FileTypeUtils.getFileType(file.mimeType) == "folder"
                if (isFolder) {
                    activity.folderStack.push(file)
                    activity.viewModel.openFolder(file)
                } else if (activity.viewModel.downloadingFiles.contains(file)) {
                    activity.showToast(activity.getString(R.string.file_is_downloading))
                } else {
                    // When DriveSession gives an extension, it is appended. For example, name
                    // "Report" with ".pdf" becomes "Report.pdf". An empty extension leaves the
                    // name unchanged.
                    val fileName = if (TextUtils.isEmpty(DriveSession.extensionFor(file))) {
                        file.name
                    } else {
                        file.name + DriveSession.extensionFor(file)
                    }
                    // an exported file has no listed size (0); any other file keeps its own
                    val size: Long? = if (!TextUtils.isEmpty(DriveSession.extensionFor(file))) 0L else file.getSize()
                    // A null size falls back to 0, so such a file is looked up the same way as an
                    // extension-suffixed one.
                    val localPath = LocalFileFinder.findLocalFile(activity, fileName, size ?: 0L)
                    val opened: Boolean
                    if (!TextUtils.isEmpty(localPath)) {
                        activity.showToast("M\u1edf file n\u00e8")
                        EventBus.getInstance().post(OpenFileEvent(localPath))
                        opened = true
                    } else {
                        opened = false
                    }
                    // No local copy was found, so the user must confirm the download; the callback
                    // is handed the file to fetch.
                    if (!opened) {
                        activity.showConfirmDialog(
                            activity.getString(R.string.request_download_file),
                            GoogleDriverActivity.FileDownloadCallback(activity, file)
                        )
                    }
                }
            }
            else -> {
                // The cast throws if a non-Boolean result arrives under a non-zero kind.
                val success = result as Boolean
                if (success) {
                    activity.showToast(activity.getString(R.string.delete_success))
                } else {
                    activity.showToast(activity.getString(R.string.delete_fails))
                }
            }
        }
    }
}
