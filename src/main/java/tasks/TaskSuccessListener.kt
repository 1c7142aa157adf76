package tasks

import app.drive.DriveViewModel
import callback.ResultCallback
import com.google.android.gms.tasks.OnSuccessListener

/**
 * End of a Drive task. [kind] 3 ends a paste: after a cut (transfer mode 2) the source is deleted
 * once its copy stands, so the file moves; then [callback] gets the outcome.
 */
class TaskSuccessListener(
    private val viewModel: DriveViewModel,
    private val callback: Any?,
    private val kind: Int
) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val callback = callback as ResultCallback<Boolean>?
        when (kind) {
            3 -> {
                val source = viewModel.fileCopy.value
                if (viewModel.transferMode == 2 && source != null) {
                    viewModel.deleteFile(source, callback)
                } else {
                    callback?.onResult(true)
                }
            }
        }
    }
}
