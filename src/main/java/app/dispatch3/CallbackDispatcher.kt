/*
 * Adapts callbacks from input methods, confirm dialogs, RxJava, activity results and a
 * string-input listener onto the target object it was built with. Given a folder name, onResult
 * rejects names that already exist in the Google Drive adapter; otherwise it creates the folder in
 * the background and reloads the current folder on success. subscribe turns a Dropbox path into a
 * shared-link URL, and accept only switches a view model's loading flag on. onCommitContent turns
 * IME content into a ContentInfoCompat and hands it to the target view.
 */
package app.dispatch3

import android.content.ClipData
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import app.dialog2.ConfirmDialog
import app.drive.CreateFolderTask
import app.callbacks.ActionRunnable as DispatchRunnable
import app.dropbox.DownloadViewModel as CloudViewModel
import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity
import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity
import com.dropbox.core.DbxWrappedException
import com.dropbox.core.v2.sharing.CreateSharedLinkWithSettingsError
import com.dropbox.core.v2.sharing.CreateSharedLinkWithSettingsErrorException
import com.dropbox.core.v2.sharing.SharedLinkMetadata
import com.google.android.gms.tasks.Tasks
import com.drarirel.casttotv.screenmirroring.R
import auth.DropboxAuthHelper
import io.reactivex.rxjava3.functions.Consumer
import callback.ResultCallback as InputListener
import com.google.api.services.drive.model.File as DriveFile
import io.reactivex.rxjava3.core.SingleEmitter as Emitter
import io.reactivex.rxjava3.core.SingleOnSubscribe as OnSubscribe
import app.callbacks.ActionRunnable as DelayedAction
import java.util.concurrent.Executors

/**
 * One class serves many single-method callbacks. Only onConfirm branches on kind; every
 * other method casts target to the type it needs, so a target of the wrong type throws
 * ClassCastException.
 */
class CallbackDispatcher(val target: Any?, val kind: Int) : InputConnectionCompat.OnCommitContentListener,
    ConfirmDialog.Builder.OnConfirmListener, Consumer<Any>, OnSubscribe<Any>,
    InputListener<String>, ActivityResultCallback<ActivityResult> {

    /**
     * The cast only checks that target is a Function1; a wrong parameter type fails later, when
     * the function is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: ActivityResult) {
        (target as (ActivityResult) -> Unit)(result)
    }

    override fun onResult(obj: String) {
        val activity = target as GoogleDriverActivity
        val name = obj as String
        val adapter = activity.driveAdapter
        // The match is exact and case-sensitive, null entries are skipped, and the first match
        // shows a toast and stops the search.
        var exists = false
        for (entry in adapter.list) {
            val item = entry as DriveFile?
            if (item != null && item.name == name) {
                activity.showToast(activity.getString(R.string.folder_exsit))
                exists = true
                break
            }
        }
        if (!exists) {
            val driveViewModel = activity.viewModel
            activity.folderStack.peek()
            // Loading is switched on before the task starts; the failure listener switches it off
            // again.
            driveViewModel.loading.value = true
            val driveService = driveViewModel.session
            val executor = Executors.newSingleThreadExecutor()
            // Listeners added without an executor run on the main thread, where setting
            // loading.value is allowed.
            Tasks.call(executor, CreateFolderTask(driveService, activity.folderStack.peek()?.id, name))
                .addOnSuccessListener { activity.loadCurrentFolder() }
                .addOnFailureListener { driveViewModel.loading.value = false; activity.showToast(it.message ?: "") }
            // shutdown still lets the task already submitted run; the executor only refuses new
            // work, and its thread ends afterwards.
            executor.shutdown()
        }
    }

    /**
     * kind 2 selects the Dropbox logout path; any other value is treated as OneDrive. In both
     * paths an ActionRunnable with code 8 runs 1000 ms after the dialog is dismissed.
     */
    override fun onConfirm(dialog: ConfirmDialog) {
        when (kind) {
            2 -> {
                val activity = target as DropboxActivity
                activity.dropboxViewModel.logout()
                dialog.dismiss()
                // Handler() binds to the calling thread's looper, so onConfirm must run on a
                // looper thread such as the main thread.
                Handler().postDelayed(DispatchRunnable(activity, 8), 1000L)
            }

            else -> {
                val activity = target as OneDriveActivity
                activity.getViewModel()
                dialog.dismiss()
                Handler().postDelayed(DelayedAction(activity, 8), 1000L)
            }
        }
    }

    /**
     * A null DropboxAuthHelper.client makes the !! throw. Single.create sends exceptions thrown
     * here to the subscriber's onError.
     */
    override fun subscribe(emitter: Emitter<Any>) {
        val path = target as String
        val sharing = DropboxAuthHelper.client!!.sharing()
        val response: SharedLinkMetadata = try {
            sharing.createSharedLinkWithSettings(
                path
            )
        } catch (e: DbxWrappedException) {
            // The exception is rewrapped as the route-specific exception, so callers get a typed
            // CreateSharedLinkWithSettingsError along with the request id and user message.
            throw CreateSharedLinkWithSettingsErrorException(
                "2/sharing/create_shared_link_with_settings",
                e.requestId,
                e.userMessage,
                e.errorValue as CreateSharedLinkWithSettingsError
            )
        }
        // The created link's URL is the single success value.
        val str = response.url
        (emitter as io.reactivex.rxjava3.core.SingleEmitter<Any>).onSuccess(str)
    }

    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        val view = target as View
        var extras = opts
        // On API 25+ with the lowest flag bit set, read permission is requested first. If that
        // fails, the content is refused by returning false.
        if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val info = inputContentInfo.unwrap() as Parcelable
            // opts is copied, or a new Bundle is made when it is null, so the caller's bundle is
            // not changed when the content info is added.
            extras = if (opts == null) Bundle() else Bundle(opts)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val clip = ClipData(inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri))
        val builder = ContentInfoCompat.Builder(clip, 2)
        val contentUri = inputContentInfo.linkUri
        builder.setLinkUri(contentUri)
        builder.setExtras(extras)
        // performReceiveContent returns the part the view did not consume, so null means
        // everything was taken and the method returns true.
        return ViewCompat.performReceiveContent(view, builder.build()) == null
    }

    /**
     * The emitted value is ignored; each emission only sets loading to true.
     */
    override fun accept(obj: Any) {
        val viewModel = target as CloudViewModel
        viewModel.loading.value = true
    }
}
