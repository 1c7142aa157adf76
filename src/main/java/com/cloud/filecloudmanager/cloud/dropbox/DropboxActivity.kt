/*
 * Browses a Dropbox account one folder at a time. pathStack holds display paths with the root ""
 * at the bottom, and its top is the current folder. loadFileList lists that folder on an IO thread
 * and passes the result to the view model, and the filesListResult observer then refills the
 * adapter. Clicks on items push folders onto the stack or open an options sheet whose confirm
 * dialogs run DownloadCallback or DeleteCallback. LiveData from DownloadViewModel drives the
 * loading dialog, the transfer bar and the paste menu item. Back pops the stack before it leaves
 * the screen.
 */
package com.cloud.filecloudmanager.cloud.dropbox

import dropbox.DropboxFileAdapter as FileAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.App
import dialogs.BaseFileActivity
import callback.ActionCallback as OnConfirmCallback
import com.drarirel.casttotv.screenmirroring.R
import databinding.ActivityDropboxBinding
import app.dialog2.ConfirmDialog
import app.dropbox.DownloadViewModel
import dropbox.DropboxRepository
import com.dropbox.core.v2.files.Metadata as MediaEntry
import app.dropbox.FolderActions
import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity
import dropbox.entryId
import dropbox.isFolder
import dropbox.showOptionsFilBottomSheet
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Stack
import java.util.concurrent.Callable

class DropboxActivity : BaseFileActivity<ActivityDropboxBinding>() {
    /**
     * Assigned in initViews. Any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var folderAdapter: FileAdapter
    lateinit var menuPaste: MenuItem
    /**
     * Top is the current folder, used by loading, upload, folder creation and paste. A size above
     * 1 means a subfolder is open.
     */
    val pathStack: Stack<String> = Stack()
    /**
     * ViewModelProvider scopes the DownloadViewModel to this activity, so the same instance
     * survives configuration changes. It is created on first access.
     */
    val viewModelLazy = lazy { ViewModelProvider(this).get(DownloadViewModel::class.java) }
    val dropboxViewModel: DownloadViewModel
        get() = viewModelLazy.value

    override fun initListeners() {
        binding
            .toolbar
            .setNavigationOnClickListener {
                onBackPressed()
            }
        folderAdapter.apply {
            clickOptionsListener = com.applovin.exoplayer2.a.u_2(this@DropboxActivity, 0)
            // A folder is pushed by its pathDisplay and listed. Any other entry opens the options
            // sheet.
            clickItemListener = { item ->
                if (item.isFolder()) {
                    pathStack.push(item.pathDisplay)
                    loadFileList()
                } else {
                    // The chosen menu item id selects the confirm dialog, and each positive
                    // listener receives this item.
                    showOptionsFilBottomSheet(item) {
                        when (it.itemId) {
                            R.id.menu_download_file ->
                                ConfirmDialog.Builder().apply {
                                    message = getString(R.string.question_download_file)
                                    negative = getString(R.string.cancel)
                                    // Cancel runs no action.
                                    negativeListener = OnConfirmCallback { }
                                    positive = getString(R.string.ok)
                                    positiveListener = DownloadCallback(this@DropboxActivity, item)
                                }.build().show(supportFragmentManager)

                            R.id.menu_delete_file ->
                                ConfirmDialog.Builder().apply {
                                    message = getString(R.string.question_delete_file)
                                    negative = getString(R.string.cancel)
                                    negativeListener = OnConfirmCallback { }
                                    positive = getString(R.string.ok)
                                    positiveListener = DeleteCallback(this@DropboxActivity, item)
                                }.build().show(supportFragmentManager)

                            // Folders are deleted through the same DeleteCallback as files.
                            R.id.menu_delete_folder -> {
                                ConfirmDialog.Builder().apply {
                                    message = getString(R.string.question_delete_folder)
                                    negative = getString(R.string.cancel)
                                    negativeListener = OnConfirmCallback { }
                                    positive = getString(R.string.ok)
                                    positiveListener = DeleteCallback(this@DropboxActivity, item)
                                }.build().show(supportFragmentManager)
                            }
                        }
                    }
                }
            }
            // Opens the same options sheet for any item, including folders, without navigating
            // into it.
            clickMoreListener = { item ->
                showOptionsFilBottomSheet(item) {
                    when (it.itemId) {
                        R.id.menu_download_file ->
                            ConfirmDialog.Builder().apply {
                                message = getString(R.string.question_download_file)
                                negative = getString(R.string.cancel)
                                negativeListener = OnConfirmCallback { }
                                positive = getString(R.string.ok)
                                positiveListener = DownloadCallback(this@DropboxActivity, item)
                            }.build().show(supportFragmentManager)

                        R.id.menu_delete_file ->
                            ConfirmDialog.Builder().apply {
                                message = getString(R.string.question_delete_file)
                                negative = getString(R.string.cancel)
                                negativeListener = OnConfirmCallback { }
                                positive = getString(R.string.ok)
                                positiveListener = DeleteCallback(this@DropboxActivity, item)
                            }.build().show(supportFragmentManager)

                        R.id.menu_delete_folder -> {
                            ConfirmDialog.Builder().apply {
                                message = getString(R.string.question_delete_folder)
                                negative = getString(R.string.cancel)
                                negativeListener = OnConfirmCallback { }
                                positive = getString(R.string.ok)
                                positiveListener = DeleteCallback(this@DropboxActivity, item)
                            }.build().show(supportFragmentManager)
                        }
                    }
                }
            }
        }
        // Shows the blocking dialog while any load, delete, paste or other operation has the flag
        // set.
        dropboxViewModel.isLoading.observe(this@DropboxActivity) { loading ->
            if (loading) showDialog() else dismissDialog()
        }
        // canDownload and canUpload both write llTransfer, which stays visible while either
        // transfer is running.
        dropboxViewModel.canDownload.observe(this@DropboxActivity) {
            // For example, a download ends (false) while canUpload is true, so the bar stays
            // VISIBLE. When both are false it becomes INVISIBLE and keeps its layout space.
            binding.llTransfer.visibility = if (it || dropboxViewModel.canUpload.value == true) View.VISIBLE else View.INVISIBLE
        }
        dropboxViewModel.canUpload.observe(this@DropboxActivity) {
            binding.llTransfer.visibility = if (it || dropboxViewModel.canDownload.value == true) View.VISIBLE else View.INVISIBLE
        }
        dropboxViewModel.filesListResult.observe(this@DropboxActivity) {
            // Copies the result into a list before clearing the adapter, so the adapter receives a
            // plain MutableList.
            val files = mutableListOf<MediaEntry>()
            it.forEach(files::add)
            folderAdapter.clear()
            folderAdapter.addAll(files)
            // The empty-folder label is shown only when the refilled adapter has zero items.
            binding.tvEmptyFolder.visibility = if (folderAdapter.itemCount == 0) View.VISIBLE else View.GONE
        }
        // menuPaste is only assigned in onCreateOptionsMenu, which sets it from pickFolder itself.
        dropboxViewModel.pickFolder.observe(this@DropboxActivity) {
            if (::menuPaste.isInitialized) menuPaste.isVisible = it != null
        }
        binding.btnUpload.setOnClickListener {
            // Request code 123 and the "list file select" extra are what onActivityResult reads
            // back.
            startActivityForResult(Intent(this, FileManagerActivity::class.java).setAction("multi choose"), 123)
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            // doFinally in loadFileList turns the refresh spinner off.
            loadFileList()
        }
    }

    override fun initViews() {
        super.initViews()
        setSupportActionBar(binding.toolbar)
        title = getString(R.string.dropbox)
        // Seeds the root path so that pathStack.peek has a value for the first load.
        pathStack.push("")
        folderAdapter = FileAdapter(this, mutableListOf())
        binding.rvDropbox.adapter = folderAdapter
        loadFileList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result of the picker started with request code 123 is handled, and only when it
        // is RESULT_OK.
        if (requestCode == 123) {
            if (resultCode == RESULT_OK) {
                val files = data!!.getStringArrayListExtra("list file select")
                if (!files.isNullOrEmpty()) {
                    // A non-empty fileUpload means an upload is already queued, so the new paths
                    // join it.
                    if (dropboxViewModel.fileUpload.isNotEmpty()) {
                        showToast(getString(R.string.add_to_upload))
                    }
                    dropboxViewModel.fileUpload?.addAll(files)
                    // Uploads to the folder that is open now. The list reloads only when the
                    // callback reports true.
                    dropboxViewModel.synchronizeFileListToCloud(pathStack.peek()) {
                        if (it) {
                            loadFileList()
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back is ignored while an operation is loading.
        if (dropboxViewModel.isLoading.value == true) return
        // For example, with stack ["", "/A"] the pop leaves the root "" on top and lists it.
        if (pathStack.size > 1) {
            pathStack.pop()
            loadFileList()
        } else if (dropboxViewModel.canDownload() || dropboxViewModel.canUpload()) {
            ConfirmDialog.Builder().apply {
                message = getString(R.string.question_can_progress)
                negative = getString(R.string.cancel)
                negativeListener = OnConfirmCallback { }
                positive = getString(R.string.ok)
                positiveListener = OnConfirmCallback {
                    super.onBackPressed()
                }
            }.build().show(supportFragmentManager)
        } else if (dropboxViewModel.pickFolder.value != null) {
            cancelPaste()
        } else
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // App.init runs before super.onCreate, so it happens before the base class sets up the
        // views.
        App.get(this).init()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar_cloud, menu)
        menuPaste = menu.findItem(R.id.menu_paste)
        // Syncs the initial visibility, since the pickFolder observer only updates menuPaste after
        // this has assigned it.
        menuPaste.isVisible = dropboxViewModel.pickFolder.value != null
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Opens the name dialog with empty text. A false result means the folder already
            // exists, and the list reloads in either case.
            R.id.menu_add_folder -> showInputDialog("") { name ->
                dropboxViewModel.createNewFolder(pathStack.peek(), name) {
                    if (it == false) showToast(getString(R.string.folder_exsit))
                    loadFileList()
                }
            }

            // Both branches log out and finish. They differ only in the message: question_logout
            // when no transfer is running, question_can_progress otherwise.
            R.id.menu_logout ->
                if (!dropboxViewModel.canDownload() && !dropboxViewModel.canUpload())
                    ConfirmDialog.Builder().apply {
                        message = getString(R.string.question_logout)
                        negative = getString(R.string.cancel)
                        negativeListener = OnConfirmCallback { }
                        positive = getString(R.string.ok)
                        positiveListener = OnConfirmCallback {
                            dropboxViewModel.logout()
                            finish()
                        }
                    }.build().show(supportFragmentManager)
                else
                    ConfirmDialog.Builder().apply {
                        message = getString(R.string.question_can_progress)
                        negative = getString(R.string.cancel)
                        negativeListener = OnConfirmCallback { }
                        positive = getString(R.string.ok)
                        positiveListener = OnConfirmCallback {
                            dropboxViewModel.logout()
                            finish()
                        }
                    }.build().show(supportFragmentManager)

            R.id.menu_paste -> {
                dropboxViewModel.pickFolder.value?.let { f ->
                    for (file in folderAdapter.list) {
                        // An entry in the current listing with the same entryId as the picked one
                        // cancels the paste and returns early.
                        if (file.entryId == f.entryId) {
                            showToast(getString(R.string.file_exist))
                            cancelPaste()
                            return super.onOptionsItemSelected(item)
                        }
                    }
                    val viewModel = dropboxViewModel
                    // Captures the target folder now, so later navigation does not change where
                    // the paste goes.
                    val folder = pathStack.peek()
                    val onPasted: (Boolean) -> Unit = {
                        if (it) {
                            loadFileList()
                        }
                    }
                    // pasteTo runs on an IO thread. An error is treated like a false result, so
                    // the list is not reloaded.
                    viewModel.compositeDisposable.add(
                        Single.fromCallable(Callable { viewModel.pasteTo(folder) }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe
                                { viewModel.setLoading(true) }
                            .doFinally
                            { viewModel.setLoading(false) }
                        .subscribe({ onPasted(it) }, { onPasted(false) })
                    )
                }
            }
        }
        // Every branch, handled or not, returns the superclass result.
        return super.onOptionsItemSelected(item)
    }

    fun loadFileList() {
        val viewModel = dropboxViewModel
        // Reads the path when the call is made, so the result belongs to the folder that was
        // current then.
        val path = pathStack.peek()
        // FolderActions(path, 0) supplies the Single. Loading is flagged for its lifetime, and the
        // swipe spinner stops when it ends.
        viewModel.compositeDisposable.add(
            Single.create(FolderActions(path, 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe
                    { viewModel.setLoading(true) }
                .doFinally
                {
                    viewModel.setLoading(false)
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            .subscribe({ viewModel.onListFolderResult(it) }, {
                // A failed listing empties the adapter and shows the error text, or toString when
                // the localized message is null.
                folderAdapter.clear()
                showToast(it.localizedMessage ?: it.toString())
            })
        )
    }

    fun cancelPaste() {
        val viewModel = dropboxViewModel
        // clears the entry picked for pasting
        viewModel.pickFolder.value = null
        viewModel.actionType = 3
        // Clears the held entry and redraws every row, because the held marking may be on any
        // position.
        folderAdapter.heldItem = null
        folderAdapter.notifyDataSetChanged()
    }

    override fun initData() {
        // Lists the folder on top of pathStack, which is the root after initViews.
        loadFileList()
    }

    override fun inflateBinding(): ActivityDropboxBinding {
        // Inflates with a LayoutInflater taken from this activity and no parent view.
        return ActivityDropboxBinding.inflate(LayoutInflater.from(this))
    }

    companion object
}
