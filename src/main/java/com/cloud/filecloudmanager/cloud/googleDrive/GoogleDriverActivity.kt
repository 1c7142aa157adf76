/*
 * Shows the contents of Google Drive folders and passes file actions to a shared DriveViewModel:
 * download, delete, upload, copy-paste and logout. folderStack records the folders the user has
 * opened, with null at the bottom standing for the root. loadCurrentFolder asks the view model for
 * the top folder's contents, and the fileList observer then refills driveAdapter. initListeners
 * attaches handlers to driveAdapter, which initViews creates, so it relies on initViews having run
 * first. LiveData observers keep the loading dialog, the shared progress bar and the paste menu
 * item in step with the view model's state.
 */
package com.cloud.filecloudmanager.cloud.googleDrive

import app.callbacks.ActionDispatcher
import app.dialog2.ConfirmDialog
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import callback.ActionCallback
import com.google.api.services.drive.model.File as DriveFile
import com.applovin.exoplayer2.a.t_2
import com.applovin.exoplayer2.a.u_2
import com.applovin.impl.mediation.debugger.ui.testmode.g_2
import com.google.android.gms.tasks.Tasks
import com.drarirel.casttotv.screenmirroring.R
import databinding.ActivityGoogleDriverBinding
import dialogs.BaseFileActivity
import app.drive.ClickDispatcher
import app.drive.CopyFileTask
import app.drive.GoogleDriveResultCallback as DriveCallback
import app.drive.DriveFileListener
import app.drive.DriveViewModel
import driveadapter.DriveAdapter
import app.dispatch3.CallbackDispatcher as ItemClickCallback
import app.ui.MultiCallback as RefreshListener
import tasks.TaskSuccessListener
import ui.ResultCallback
import java.util.Stack
import java.util.concurrent.Executors
import app.events.EventBus
import app.events.EventSubscriber
import app.events.OpenFileEvent
import click.FileItem
import com.cloud.filecloudmanager.activity.fileManager.Utils

class GoogleDriverActivity : BaseFileActivity<ActivityGoogleDriverBinding>() {
    lateinit var driveAdapter: DriveAdapter
    lateinit var menuPaste: MenuItem
    /**
     * The top entry is the folder being shown; a null top means the root, so peek()?.id yields a
     * null parent id for uploads and copies made there.
     */
    val folderStack = Stack<DriveFile?>()
    /**
     * Created on first access and scoped to this activity through ViewModelProvider, so both
     * callbacks and the viewModel getter reach the same instance.
     */
    val googleDriveViewmodel: DriveViewModel by lazy {
        ViewModelProvider(this).get(DriveViewModel::class.java)
    }
    val viewModel: DriveViewModel
        get() = googleDriveViewmodel

    companion object

    /**
     * Runs when a download is confirmed. If the download queue already holds files, a toast is
     * shown first, and downloadFile is called in either case.
     */
    class FileDownloadCallback(
        private val activity: GoogleDriverActivity,
        private val file: DriveFile
    ) : ActionCallback {
        override fun onConfirm() {
            if (activity.googleDriveViewmodel.fileDownload.isNotEmpty()) {
                activity.showToast(activity.getString(R.string.add_to_download))
            }
            activity.googleDriveViewmodel.downloadFile(file)
        }
    }

    /**
     * Runs when a delete is confirmed. It hands the possibly null file to deleteFile together with
     * a DriveCallback built with 1.
     */
    class FileActionCallback(
        private val activity: GoogleDriverActivity,
        private val file: DriveFile?
    ) : ActionCallback {
        override fun onConfirm() {
            activity.googleDriveViewmodel.deleteFile(file, DriveCallback(activity, 1))
        }
    }

    override fun initViews() {
        super.initViews()
        setSupportActionBar(binding.toolbar)
        title = getString(R.string.google_drive)
        // The null root must be pushed before loadCurrentFolder, because peek() on an empty Stack
        // throws EmptyStackException.
        folderStack.push(null)
        driveAdapter = DriveAdapter(this, ArrayList())
        binding.rvFiles.adapter = driveAdapter
        loadCurrentFolder()
    }

    override fun initListeners() {
        binding.toolbar.setNavigationOnClickListener(
            g_2(
                this,
                1
            )
        )
        googleDriveViewmodel.isLoading.observe(this) {
            if (it) showDialog() else dismissDialog()
        }
        googleDriveViewmodel.fileList.observe(this) { files ->
            driveAdapter.clearItems()
            driveAdapter.addItems(files)
            binding.layoutEmpty.visibility =
                if (driveAdapter.itemCount == 0) View.VISIBLE else View.GONE
        }
        // Download and upload progress share one progress bar, which stays visible while either
        // is running.
        googleDriveViewmodel.showDownloadProgress.observe(this) { show ->
            binding.progressBar.visibility =
                if (show!! || googleDriveViewmodel.showUploadProgress.value == true) View.VISIBLE else View.INVISIBLE
        }
        googleDriveViewmodel.showUploadProgress.observe(this) { finish ->
            binding.progressBar.visibility =
                if (finish || googleDriveViewmodel.showDownloadProgress.value == true) View.VISIBLE else View.INVISIBLE
        }
        // Writes menuPaste once onCreateOptionsMenu has made it; that method sets it from fileCopy.
        googleDriveViewmodel.fileCopy.observe(this) {
            // Reading an uninitialized lateinit property would throw
            // UninitializedPropertyAccessException, so an emission that arrives before the menu
            // exists is dropped.
            if (!::menuPaste.isInitialized) return@observe
            if (it != null) {
                menuPaste.isVisible = true
            } else {
                menuPaste.isVisible = false
            }
        }
        driveAdapter.listener =
            DriveFileListener(this)
        driveAdapter.callback = DriveCallback(this, 0)

        binding.btnAdd.setOnClickListener(ClickDispatcher(this, 0))
        binding.swipeRefresh.setOnRefreshListener(RefreshListener(this))
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only request code 123 with RESULT_OK; data is force-unwrapped, so a null Intent
        // with RESULT_OK would throw.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            val result = data!!.getStringArrayListExtra("list file select")
            if (result != null && result.isNotEmpty()) {
                if (googleDriveViewmodel.fileUpload.isNotEmpty()) {
                    showToast(getString(R.string.add_to_upload))
                }
                // The selected paths are added to the existing upload queue, and the upload goes
                // to the folder currently on top of the stack.
                googleDriveViewmodel.fileUpload.addAll(result)
                googleDriveViewmodel.uploadFiles(folderStack.peek()?.id)
            }
        }
    }

    /**
     * Back first moves up one folder. At the root, a running transfer asks for confirmation, a
     * held copy is cancelled instead of leaving, and only otherwise does the activity close.
     */
    override fun onBackPressed() {
        if (folderStack.size > 1) {
            folderStack.pop()
            loadCurrentFolder()
        } else {
            if (googleDriveViewmodel.isDownloading() || googleDriveViewmodel.isUploading()) {
                val builder = ConfirmDialog.Builder()
                with(builder) {
                    message = getString(R.string.question_can_progress)
                    negativeText = getString(R.string.cancel)
                    onPositive = ResultCallback(this@GoogleDriverActivity, 7)
                    positiveText = getString(R.string.ok)
                    onNegative = ActionDispatcher.INSTANCE
                }
                builder
                    .build()
                    .show(
                        supportFragmentManager
                    )
            } else {
                if (googleDriveViewmodel.fileCopy.value != null) {
                    cancelPaste()
                } else {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar_cloud, menu)
        menuPaste = menu.findItem(R.id.menu_paste)
        // Sets the item's starting visibility from fileCopy; after this, the fileCopy observer
        // keeps it updated.
        menuPaste.isVisible = googleDriveViewmodel.fileCopy.value != null
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId

        if (itemId == R.id.menu_logout) {
            // Both logout branches use the same positive action; only the message differs,
            // depending on whether a download or upload is still running.
            if (googleDriveViewmodel.isDownloading() || googleDriveViewmodel.isUploading()) {
                val builder = ConfirmDialog.Builder()
                with(builder) {
                    message = getString(R.string.question_can_progress)
                    negativeText = getString(R.string.cancel)
                    onPositive = t_2(this@GoogleDriverActivity)
                    positiveText = getString(R.string.ok)
                    onNegative = ActionDispatcher.INSTANCE
                }
                builder
                    .build()
                    .show(supportFragmentManager)
            } else {
                val builder = ConfirmDialog.Builder()
                with(builder) {
                    message = getString(R.string.question_logout)
                    negativeText = getString(R.string.cancel)
                    onPositive = t_2(this@GoogleDriverActivity)
                    positiveText = getString(R.string.ok)
                    onNegative = ActionDispatcher.INSTANCE
                }
                builder
                    .build()
                    .show(supportFragmentManager)
            }
        } else if (itemId == R.id.menu_add_folder) {
            showInputDialog("", ItemClickCallback(this, 5))
        } else if (itemId == R.id.menu_paste) {
            val heldFile = googleDriveViewmodel.fileCopy.value
            if (heldFile != null) {
                // A file with the same id is already in this folder
                for (i in driveAdapter.list) {
                    if ((i as DriveFile).id == heldFile.id) {
                        showToast(getString(R.string.file_exist))
                        cancelPaste()
                        return super.onOptionsItemSelected(item)
                    }
                }
                val viewModel = googleDriveViewmodel
                val callback = u_2(this, 4)
                // Turning on isLoading makes the isLoading observer show the dialog while the copy
                // runs.
                viewModel.isLoading.value = true
                val helper = viewModel.driveServiceHelper
                val fileId = viewModel.fileCopy.value!!.id
                // A new single-thread executor is made for each paste. Calling shutdown right
                // after submitting still lets the queued copy finish, but the executor accepts no
                // new work and its thread can end.
                val copyExecutor = Executors.newSingleThreadExecutor()
                Tasks.call(copyExecutor, CopyFileTask(helper, folderStack.peek()?.id, fileId, viewModel.fileCopy.value!!.name))
                    .addOnSuccessListener(TaskSuccessListener(viewModel, callback, 3))
                    .addOnFailureListener(t_2(callback))
                copyExecutor.shutdown()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun loadCurrentFolder() {
        // A null parent asks the view model for the root folder.
        val parent: DriveFile? = folderStack.peek()
        googleDriveViewmodel.loadFiles(parent)
    }

    /**
     * Clears the held file so the fileCopy observer hides the paste item. It also sets actionMode
     * to 3, clears the adapter's copy highlight and redraws every row.
     */
    fun cancelPaste() {
        googleDriveViewmodel.fileCopy.value = null
        googleDriveViewmodel.actionMode = 3
        driveAdapter.copyingFile = null
        driveAdapter.notifyDataSetChanged()
    }

    override fun inflateBinding(): ActivityGoogleDriverBinding {
        return ActivityGoogleDriverBinding.inflate(LayoutInflater.from(this))
    }

    override fun initData() {
    }

    // A tapped file that has been downloaded before opens from its local copy.
    private val openFileSubscriber = object : EventSubscriber {
        override fun onEvent(event: Any) {
            if (event is OpenFileEvent) {
                Utils.openSelectedFile(this@GoogleDriverActivity, FileItem().apply { path = event.path })
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration here and unregistration in onStop are paired, so the subscriber gets events
        // only between onStart and onStop.
        EventBus.getInstance().register(openFileSubscriber)
    }

    override fun onStop() {
        // The subscriber is unregistered before super.onStop, so no event is handled after the
        // activity starts stopping.
        EventBus.getInstance().unregister(openFileSubscriber)
        super.onStop()
    }
}
