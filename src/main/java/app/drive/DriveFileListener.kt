package app.drive

import android.view.View
import com.applovin.exoplayer2.eventlisteners.e0_2
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity
import com.drarirel.casttotv.screenmirroring.R
import fe.DriveFile
import x7.ItemClickCallback
import x7.ResultCallback
import app.utils.FileTypeUtils

class DriveFileListener(val activity: GoogleDriverActivity): ItemClickCallback, ResultCallback {
    override fun onRenameResult(o: Any) {
        // Any result that is not a Boolean throws ClassCastException.
        if (o as Boolean) {
            activity.showToast(activity.getString(R.string.rename_success))
        } else {
            activity.showToast(activity.getString(R.string.rename_fails))
        }
    }

    /**
     * The object must be a DriveFile, or the cast throws ClassCastException. The flag passed is
     * true unless the mime type maps to "folder".
     */
    override fun onFileAction(o: Any, view: View) {
        val driveFile = o as DriveFile
        activity.showPopupMenu(
            view,
            FileTypeUtils.getFileType(driveFile.mimeType) != "folder",
            e0_2(activity, driveFile, 3)
        )
    }
}
