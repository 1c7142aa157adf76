/*
 * Handles several listener roles on one object, each casting target to what it needs. accept
 * filters a file-list response and posts the result to a CloudUploadViewModel. onRefresh stops the
 * refresh spinner and reloads the current folder. onClick runs an optional confirm listener and
 * then dismisses the dialog. call hides target as a View, whatever the animator does.
 */
package app.ui

import android.animation.Animator
import android.database.Cursor
import android.util.Log
import android.view.View
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dialog2.ConfirmDialog
import app.upload2.CloudUploadViewModel
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.search.SearchView
import app.model.FileItem
import callback.ActionCallback as ConfirmListener
import retrofit2.Response as ApiResponse
import org.json.JSONException
import app.cloud.ItemList as FileListResponse
import io.reactivex.rxjava3.functions.Consumer as ItemConsumer
import app.utils.FileTypeUtils
import java.util.Objects

/**
 * target is the object each callback works on; each casts it to the type it expects.
 */
class MultiCallback(private val target: Any?) :
ConfirmDialog.Builder.ClickListener,
SwipeRefreshLayout.OnRefreshListener,
ItemConsumer<Any> {

    /**
     * Throws ClassCastException if target is not a CloudUploadViewModel or t is not a Response.
     */
    override fun accept(t: Any) {
        val viewModel = target as CloudUploadViewModel

        @Suppress("UNCHECKED_CAST")
        val uploadModels = t as ApiResponse<FileListResponse>
        Objects.requireNonNull(viewModel)

        // Keep entries that have a folder, or a file of a media type.
        val videos = ArrayList<FileItem>()
        // A response with no body posts nothing, so the live data keeps its previous list.
        if (uploadModels.body() == null) return
        for (i in 0 until uploadModels.body()!!.items.size) {
            // An entry with no file passes a null mime type, but the type is only used for entries
            // that have a file.
            val type = FileTypeUtils.getFileType(uploadModels.body()!!.items.get(i).file?.mimeType)
            // Folders are kept whatever their type, so the posted list is not only media despite
            // the variable name.
            if (uploadModels.body()!!.items[i].folder != null) {
                 videos.add(uploadModels.body()!!.items[i])
            } else if (uploadModels.body()!!.items[i].file != null) {
                // File entries are kept only when their type is exactly "video", "audio" or
                // "image".
                if (type == "video" || type == "audio" || type == "image")
                     videos.add(uploadModels.body()!!.items[i])
            }

        }
       // postValue lets this run off the main thread.
       viewModel.itemsLiveData.postValue(videos)


    }

    /**
     * The spinner is cleared before the reload starts, so it does not stay visible during
     * loadCurrentFolder.
     */
    override fun onRefresh() {
        val ga = target as GoogleDriverActivity
        ga.binding.swipeRefresh.isRefreshing = false
        ga.loadCurrentFolder()

    }

    /**
     * A null target is allowed: the dialog is still dismissed.
     */
    override fun onClick(easyMessageBox: ConfirmDialog) {
        val listener = target as ConfirmListener?
        if (listener != null) {
            listener.onConfirm()
        }
        easyMessageBox.dismiss()
    }

    /**
     * The animator argument is ignored.
     */
    fun call(child: Animator) {
       (target as View).visibility = View.GONE
    }

}
