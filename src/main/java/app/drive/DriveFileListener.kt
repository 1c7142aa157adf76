/*
 * Connects a Drive file list to its GoogleDriverActivity: a rename result becomes a success or
 * failure toast, and an item click opens a popup menu for the clicked file.
 */
package app.drive

import android.view.View
import com.applovin.exoplayer2.a.e0_2
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity
import com.drarirel.casttotv.screenmirroring.R
import com.google.api.services.drive.model.File as DriveFile
import app.listener.ItemClickCallback
import callback.ResultCallback
import app.utils.FileTypeUtils

class DriveFileListener(val activity: GoogleDriverActivity): ItemClickCallback<Any>, ResultCallback<Any?> {
    override fun onResult(o: Any?) {
        // The result is cast to Boolean, so a null or non-Boolean result throws instead of showing
        // a toast.
        if (o as Boolean) {
            activity.showToast(activity.getString(R.string.rename_success))
        } else {
            activity.showToast(activity.getString(R.string.rename_fails))
        }
    }

    override fun onItemClick(o: Any, view: View) {
        val driveFile = o as DriveFile
        activity.showPopupMenu(
            view,
            FileTypeUtils.getFileType(driveFile.mimeType) != "folder",
            e0_2(activity, driveFile, 3)
        )
    }
}
