package onedrive

import android.view.View
import app.api.ApiClient
import app.cloudfiles.ActionHandler
import app.listener.ItemClickCallback
import app.model.FileItem
import app.upload2.LoadingResetAction
import app.upload2.LoadingStartAltCallback
import callback.ResultCallback
import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The OneDrive screen's row menu (a row's more button opens the file menu, handled by ActionHandler) and its new
 * folder: the typed name becomes a folder in the open folder, then the folder reloads.
 */
class SelectionCallback(private val activity: OneDriveActivity) : ItemClickCallback<FileItem>, ResultCallback<String> {
    override fun onItemClick(item: FileItem, view: View) {
        activity.showPopupMenu(view, true, ActionHandler(activity, item, 4))
    }

    override fun onResult(result: String) {
        if (result.isBlank()) return
        val viewModel = activity.getViewModel()
        val parentId = activity.pathStack.peek()?.id ?: "root"
        ApiClient.create("https://graph.microsoft.com/v1.0/")
            .createFolder(parentId, mapOf("name" to result, "folder" to emptyMap<String, Any>()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(LoadingStartAltCallback(viewModel, 1))
            .doFinally(LoadingResetAction(viewModel, 1))
            .subscribe({ if (it.isSuccessful) activity.refreshFolder() else activity.showToast(it.message()) },
                { activity.showToast(it.message ?: "") })
    }
}
