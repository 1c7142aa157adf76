package input

import app.drive.CreateFolderTask
import callback.ResultCallback
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity
import com.drarirel.casttotv.screenmirroring.R
import com.google.android.gms.tasks.Tasks
import com.google.api.services.drive.model.File as DriveFile
import java.util.concurrent.Executors

/** Gets the text of the Drive screen's input dialog; [kind] 5 names a new folder. */
class ItemClickCallback(private val target: Any?, private val kind: Int) : ResultCallback<String> {
    override fun onResult(result: String) {
        when (kind) {
            5 -> {
                val activity = target as GoogleDriverActivity
                // A name already shown in this folder is refused.
                for (item in activity.driveAdapter.list) {
                    if ((item as DriveFile?)?.name == result) {
                        activity.showToast(activity.getString(R.string.folder_exsit))
                        return
                    }
                }
                val viewModel = activity.viewModel
                viewModel.loading.value = true
                // The folder is made in the folder being shown; the root when the stack holds only
                // the root marker.
                Tasks.call(
                    Executors.newSingleThreadExecutor(),
                    CreateFolderTask(viewModel.session, activity.folderStack.peek()?.id, result)
                )
                    .addOnSuccessListener { activity.loadCurrentFolder() }
                    .addOnFailureListener {
                        viewModel.loading.value = false
                        activity.showToast(it.message ?: "")
                    }
            }
        }
    }
}
