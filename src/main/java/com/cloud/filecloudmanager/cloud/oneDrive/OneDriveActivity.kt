/*
 * Runs a folder browser over a remote drive, with upload, download, delete and copy or move by
 * clipboard. pathStack holds the open folder trail with null at the bottom for the root, and its
 * top is the target for refresh, upload and paste. CloudUploadViewModel holds the state the screen
 * shares: listing, loading, upload and download flags, upload queue, clipboard item and action
 * mode. Observers set up in initListeners push that state into the adapter, progress bar, empty
 * view and paste menu item. initListeners uses the adapter created in initViews, so initViews must
 * run first.
 */
package com.cloud.filecloudmanager.cloud.oneDrive

import app.filelist.FileListAdapter
import android.content.Intent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.api.ApiClient
import app.api.DriveApi as OneDriveApi
import dialogs.BaseFileActivity
import callback.ActionCallback
import clicks.ItemClickHandler
import com.drarirel.casttotv.screenmirroring.R
import consumer.ErrorConsumer
import databinding.OneDriveBinding
import app.dialog2.ConfirmDialog
import consumer.ErrorConsumer as FolderErrorConsumer
import handler.CopyResponseConsumer
import consumer.ErrorConsumer as MoveErrorConsumer
import handler.CopyResponseConsumer as MoveResponseConsumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.upload2.FilterMediaAction as FolderResponseConsumer
import app.model.FileItem
import app.upload2.CloudUploadViewModel
import app.upload2.DeleteItemConsumer as DeleteResponseConsumer
import onedrive.LoadFilesCallback
import app.upload2.LoadingResetAction as MoveEndAction
import app.upload2.LoadingStartAltCallback as MoveStartConsumer
import app.upload2.LoadingResetAction as RequestEndAction
import app.upload2.LoadingStartAltCallback as RequestStartConsumer
import onedrive.SelectionCallback
import app.api.CopyItemRequest
import app.api.MoveItemRequest
import app.cloud.ApiCallbacks.ResultCallback
import java.util.Stack

class OneDriveActivity : BaseFileActivity<OneDriveBinding>() {

    /**
     * Created on first use through ViewModelProvider, so the same instance outlives configuration
     * changes while the activity is alive.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[CloudUploadViewModel::class.java]
    }
    lateinit var oneDriveAdapter : FileListAdapter
    /**
     * Folders from the root down to the open one. Size 1 means only the null root is left, which
     * onBackPressed treats as being at the top.
     */
    val pathStack = Stack<FileItem?>()
    /**
     * Assigned only in onCreateOptionsMenu. The clipboard observer checks isInitialized because
     * LiveData can deliver before the menu exists.
     */
    private lateinit var menuPaste: MenuItem

    override fun inflateBinding(): OneDriveBinding {
        return OneDriveBinding.inflate(LayoutInflater.from(this))
    }

    override fun initViews() {
        super.initViews()
        setSupportActionBar(getBinding().toolbar)
        title = getString(R.string.one_drive)
        // The null root is pushed before any loading, and onBackPressed pops only when more than
        // one entry remains, so peek never meets an empty stack.
        pathStack.push(null)

        viewModel.loadFiles(LoadFilesCallback(this))

        oneDriveAdapter = FileListAdapter(this ,mutableListOf())
        getBinding().recyclerView.adapter = oneDriveAdapter
    }

    override fun initData() {

    }

    override fun initListeners() {
        getBinding().toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        viewModel.isLoading.observe(this) { isLoading ->
            if (isLoading) {
                showDialog()
            } else {
                dismissDialog()
            }
        }

        // The whole list is replaced on every emission. The empty view shows when the count equals
        // DEFAULT_FLAG, e.g. an empty folder gives itemCount 0 and the view turns visible.
        viewModel.itemsLiveData.observe(this) { items ->
            oneDriveAdapter.clear()
            oneDriveAdapter.addAll(items)
            getBinding().emptyView.isVisible = oneDriveAdapter.itemCount == DEFAULT_FLAG
        }

        // Downloading and uploading drive the same progress bar, which stays visible while either
        // flag is raised.
        viewModel.isDownloading.observe(this) { isDownloading ->
            getBinding().progressBar.visibility = if (isDownloading || viewModel.isUploadActive()) View.VISIBLE else View.INVISIBLE
        }

        viewModel.currentItemLiveData.observe(this) {
            // The paste entry is shown only while the clipboard holds an item.
            if (::menuPaste.isInitialized) menuPaste.isVisible = it != null
        }

        // Mirrors the download observer, so whichever flag changes, the bar stays visible while
        // the other is still raised.
        viewModel.isUploading.observe(this) {
            getBinding().progressBar.visibility = if (it || viewModel.isDownloadActive()) View.VISIBLE else View.INVISIBLE
        }

        // These assignments need the adapter built in initViews.
        oneDriveAdapter.thumbnailListener = SelectionCallback(this)
        oneDriveAdapter.selectionListener = ItemClickHandler(this, 8)
        getBinding().fabAdd.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.f_2(this, 1))
        getBinding().swipeRefresh.setOnRefreshListener(com.applovin.exoplayer2.a.z_2(this))

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only request code 123 with RESULT_OK. The "list file select" extra carries the
        // picked paths.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            val selectedUris = data!!.getStringArrayListExtra("list file select")
            if (!selectedUris.isNullOrEmpty()) {
                // Checked before the new paths are added, so the toast appears only when picks
                // join an existing queue, e.g. 2 queued plus 3 picked gives the toast and 5
                // entries.
                if (viewModel.uploadPaths.isNotEmpty()) {
                    showToast(getString(R.string.add_to_upload))
                }
                viewModel.uploadPaths.addAll(selectedUris)
                // Null here means the upload goes to the root.
                val targetFolder = pathStack.peek()
                if (viewModel.uploadPaths.isNotEmpty()) {
                    val path = viewModel.uploadPaths[0]
                    if (!viewModel.uploadPaths.contains(path)) {
                        viewModel.uploadPaths.add(path)
                    }
                    // Only start a new upload when none is running
                    if (!viewModel.isUploadActive()) {
                        // The uploading flag is raised before the upload starts, so a later pick
                        // while this one runs only adds to the queue.
                        viewModel.isUploading.value = true
                        viewModel.uploadPaths.add(path)
                        // Starts the upload of the first queued path into the folder open at pick
                        // time.
                        viewModel.uploadToFolder(path, targetFolder)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Inside a subfolder, back goes up one level, e.g. [null, A, B] pops B and reloads A.
        if (pathStack.size > 1) {
            pathStack.pop()
            refreshFolder()
        } else {
            // At the root with a download or upload still running, confirming cancels the
            // upload before finishing.
            if (viewModel.isDownloadActive() || viewModel.isUploadActive()) {
                // Cancel does nothing and keeps the screen open.
                ConfirmDialog.Builder().apply {
                    title = getString(R.string.question_can_progress)
                    negativeText = getString(R.string.cancel)
                    negativeAction = { }
                    positiveText = getString(R.string.ok)
                    positiveAction = {
                        viewModel.cancelUpload()
                        finish()
                    }
                }.build().show(supportFragmentManager)

            } else {
                // At the root with an item held, the first back only clears the clipboard; the
                // next one leaves the screen.
                if (viewModel.currentItemLiveData.value != null) clearClipboard()
                else super.onBackPressed()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar_cloud, menu)
        menuPaste = menu.findItem(R.id.menu_paste)
        // Sets the first visibility here because the observer may have fired before the menu
        // existed.
        menuPaste.isVisible = viewModel.currentItemLiveData.value != null
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The folder name input starts empty.
            R.id.menu_add_folder -> showInputDialog("", SelectionCallback(this))

            R.id.menu_logout -> {
                // Both branches close the screen on OK; only the question shown differs.
                if (viewModel.isDownloadActive() || viewModel.isUploadActive()) {
                    ConfirmDialog.Builder().apply {
                        title = getString(R.string.question_can_progress)
                        negativeText = getString(R.string.cancel)
                        negativeAction = {}
                        positiveText = getString(R.string.ok)
                        positiveAction = { finish() }
                    }.build().show(supportFragmentManager)
                } else {
                    ConfirmDialog.Builder().apply {
                        title = getString(R.string.question_logout)
                        negativeText = getString(R.string.cancel)
                        negativeAction = {}
                        positiveText = getString(R.string.ok)
                        positiveAction = { finish() }
                    }.build().show(supportFragmentManager)
                }
            }

            R.id.menu_paste -> {
                viewModel.currentItemLiveData.value?.let { source ->
                    val duplicate = oneDriveAdapter.items.any { (it as FileItem).name == source.name }
                    if (duplicate) {
                        showToast(getString(R.string.file_exist))
                        clearClipboard()
                    } else {
                        val targetFolder = pathStack.peek()
                        val callback = LoadFilesCallback(this)
                        // Mode 1 copies the held item into the open folder, mode 2 moves it there
                        when (viewModel.actionMode) {
                            // Sends the held item's id with a CopyItemRequest naming the target
                            // folder and pasteOption. The doOnSubscribe and doFinally hooks get
                            // argument 0, and doFinally runs after either success or error. The
                            // clipboard is not cleared on this path.
                            1 -> {
                                (ApiClient.create("https://graph.microsoft.com/v1.0/") as OneDriveApi)
                                    .copyItem(
                                        viewModel.currentItemLiveData.value!!.id,
                                        CopyItemRequest(targetFolder, viewModel.pasteOption)
                                    )
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnSubscribe(RequestStartConsumer(viewModel, 0))
                                    .doFinally(RequestEndAction(viewModel, 0))
                                    .subscribe(CopyResponseConsumer(callback), ErrorConsumer(callback, 1))
                            }
                            // The move request also carries the item's current name and uses
                            // argument 1 for its hooks. Results go to the same callback as the
                            // copy path.
                            2 -> {
                                (ApiClient.create("https://graph.microsoft.com/v1.0/") as OneDriveApi)
                                    .moveItem(
                                        viewModel.currentItemLiveData.value!!.id,
                                        MoveItemRequest(
                                            viewModel.currentItemLiveData.value!!.name,
                                            targetFolder,
                                            viewModel.pasteOption
                                        )
                                    )
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnSubscribe(MoveStartConsumer(viewModel, 1))
                                    .doFinally(MoveEndAction(viewModel, 1))
                                    .subscribe(MoveResponseConsumer(callback), MoveErrorConsumer(callback))
                            }
                        }
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reloads the listing for the top of pathStack. The root goes through viewModel.loadFiles. Any
     * other folder is listed by its id, with the response handed to FolderResponseConsumer
     * together with the view model.
     */
    fun refreshFolder() {
        val folder = pathStack.peek()
        val callback = com.applovin.exoplayer2.e.i.a0_2.d
        if (folder == null) {
            viewModel.loadFiles(callback)
        } else {
            (ApiClient.create("https://graph.microsoft.com/v1.0/") as OneDriveApi)
                .getChildren(folder.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(RequestStartConsumer(viewModel, 1))
                .doFinally(RequestEndAction(viewModel, 1))
                .subscribe(FolderResponseConsumer(viewModel), FolderErrorConsumer(callback, 4))
        }
    }

    /**
     * Empties the clipboard, sets actionMode to 3 so paste matches no branch, and drops the
     * selection. notifyDataSetChanged redraws every row so no highlight remains.
     */
    fun clearClipboard() {
        viewModel.currentItemLiveData.value = null
        viewModel.actionMode = 3
        oneDriveAdapter.selectedItem = null
        oneDriveAdapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Compared with the adapter's item count to decide the empty view.
         */
        private const val DEFAULT_FLAG = 0
    }

  

    /**
     * Shows the error message, or the fixed rename-success text; the success code is ignored.
     */
    class RenameListener(private val activity: OneDriveActivity) : ResultCallback {

        override fun onError(message: String) {
            activity.showToast(message)
        }

        override fun onSuccess(code: Int) {
            activity.showToast(activity.getString(R.string.rename_success))
        }
    }

    /**
     * On confirm sends a delete for the item's id. The response consumer gets the view model, the
     * id and a DeleteResult to report to.
     */
    internal class DeleteAction(private val activity: OneDriveActivity, private val item: FileItem) : ActionCallback {

        override fun onConfirm() {
            val viewModel = activity.getViewModel()
            val itemId = item.id
            val result = DeleteResult(activity)
            (ApiClient.create("https://graph.microsoft.com/v1.0/") as OneDriveApi)
                .deleteItem(itemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(com.applovin.exoplayer2.a.u_2(viewModel, 6))
                .doFinally(com.applovin.exoplayer2.a.g0_2(viewModel, 2))
                .subscribe(
                    DeleteResponseConsumer(viewModel, itemId, result),
                    com.applovin.impl.privacy.a.m_2(result, 3)
                )
        }

        /**
         * Reports success only for code 204, the HTTP No Content status; any other success code
         * shows nothing, while errors always show their message.
         */
        internal class DeleteResult(private val activity: OneDriveActivity) : ResultCallback {

            override fun onError(message: String) {
                activity.showToast(message)
            }

            override fun onSuccess(code: Int) {
                if (code == 204) {
                    activity.showToast(activity.getString(R.string.delete_success))
                }
            }
        }
    }

    /**
     * The toast is decided before startDownload, so it tells the user the item joins downloads
     * already queued.
     */
    internal class DownloadAction(private val activity: OneDriveActivity, private val item: FileItem) : ActionCallback {

        override fun onConfirm() {
            if (!activity.getViewModel().downloadQueue.isEmpty()) {
                activity.showToast(activity.getString(R.string.add_to_download))
            }
            activity.getViewModel().startDownload(item)
        }
    }

    /**
     * Exposes the lazily created view model, which the nested actions use; Java callers see it
     * under the name cloudViewModel.
     */
    @JvmName("cloudViewModel")
    fun getViewModel(): CloudUploadViewModel {
        return viewModel
    }
}
