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
import androidx.lifecycle.j0_2
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import app.dialog2.ConfirmDialog
import app.drive.CreateFolderTask
import app.ui.DispatchRunnable
import callbacks.TaskSuccessListener
import cloud.CloudViewModel
import com.applovin.exoplayer2.eventlisteners.z_2
import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity
import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity
import com.dropbox.core.DbxWrappedException
import com.dropbox.core.v2.sharing.CreateSharedLinkWithSettingsArg
import com.dropbox.core.v2.sharing.CreateSharedLinkWithSettingsError
import com.dropbox.core.v2.sharing.CreateSharedLinkWithSettingsErrorException
import com.dropbox.core.v2.sharing.SharedLinkMetadata
import com.google.android.gms.tasks.Tasks
import com.drarirel.casttotv.screenmirroring.R
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface
import auth.DropboxAuthHelper
import events.DropEvent
import eventstore.JmdnsManager
import functions.Consumer
import gallery.GalleryItem
import gallery.GalleryViewModel
import input.InputListener
import mapping.MapFunction
import model.DriveFile
import operators.SingleCreate
import reactive.Emitter
import reactive.OnSubscribe
import runnables.DelayedAction
import java.util.concurrent.Executors

/**
 * One class serves many single-method callbacks. Only apply and onConfirm branch on kind; every
 * other method casts target to the type it needs, so a target of the wrong type throws
 * ClassCastException.
 */
class CallbackDispatcher(val target: Any?, val kind: Int) : InputConnectionCompat.OnCommitContentListener,
    com.applovin.impl.sdk.j_2.a_2, ConfirmDialog.Builder.OnConfirmListener, Consumer<Any?>, OnSubscribe<Any?>,
    InputListener<Any?>, MapFunction<Any?, Any?>, ActivityResultCallback<ActivityResult>,
    JmdnsManager.Function<Any?, Any?>, WebViewCompat.WebMessageListener {

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: ActivityResult) {
        (target as (ActivityResult) -> Unit)(result)
    }

    override fun apply(obj: Any?): Any? {
        when (kind) {
            7 -> {
                val viewModel = target as GalleryViewModel
                val item = obj as GalleryItem
                return j0_2.a(viewModel.items, z_2(item))
            }

            else -> {
                val store = target as JmdnsManager
                val cursor = obj as Cursor
                // Each row supplies a count from column 0 and a source from column 1, and records
                // one drop as MAX_RETRIES_REACHED. An empty cursor records nothing. This method
                // does not close the cursor.
                while (cursor.moveToNext()) {
                    val count = cursor.getInt(0)
                    val source = cursor.getString(1)
                    store.recordDrop(count, DropEvent.Reason.MAX_RETRIES_REACHED, source)
                }
                return null
            }
        }
    }

    override fun onInput(obj: Any?) {
        val activity = target as GoogleDriverActivity
        val name = obj as String
        val adapter = activity.driveAdapter
        var exists = false
        // Names must match exactly and case-sensitively; null entries are skipped. The first match
        // shows a toast and stops the search.
        for (entry in adapter.items) {
            val item = entry as DriveFile?
            if (item != null && item.name == name) {
                activity.showToast(activity.getString(R.string.folder_exsit))
                exists = true
                break
            }
        }
        if (!exists) {
            val driveViewModel = activity.getViewModel()
            activity.folderStack.peek()
            // Loading turns on before the folder task starts. The view model's success and failure
            // listeners get the outcome.
            driveViewModel.loading.j(true)
            val driveService = driveViewModel.driveService
            // Every call creates a new single-thread executor for this one task.
            Tasks.call(Executors.newSingleThreadExecutor(), CreateFolderTask(driveService, name))
                .addOnSuccessListener(TaskSuccessListener(driveViewModel, 3))
                .addOnFailureListener(i0.b_2(driveViewModel, 6))
        }
    }

    override fun onConfirm(dialog: ConfirmDialog) {
        when (kind) {
            2 -> {
                val activity = target as DropboxActivity
                activity.getViewModel().logout()
                dialog.dismiss()
                // Logout and dismiss happen at once; the follow-up action runs 1000 ms later.
                // Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one.
                Handler().postDelayed(DispatchRunnable(activity, 8), 1000L)
            }

            else -> {
                // Every kind except 2 lands here.
                val activity = target as OneDriveActivity
                activity.getViewModel()
                dialog.dismiss()
                Handler().postDelayed(DelayedAction(activity, 5), 1000L)
            }
        }
    }

    override fun subscribe(emitter: Emitter<Any?>) {
        val path = target as String
        val sharing = DropboxAuthHelper.client!!.sharing()
        val args = CreateSharedLinkWithSettingsArg(path)
        val response: SharedLinkMetadata = try {
            val client = sharing
            client.createSharedLinkWithSettings(
                args.path
            )
        } catch (e: DbxWrappedException) {
            // The wrapped failure is rethrown as the endpoint's own exception type, so callers can
            // catch it by type.
            throw CreateSharedLinkWithSettingsErrorException(
                "2/sharing/create_shared_link_with_settings",
                e.requestId,
                e.userMessage,
                e.errorValue as CreateSharedLinkWithSettingsError
            )
        }
        // Only a SingleCreate.CreateEmitter is accepted. Failures leave this method as exceptions
        // and never go through the emitter.
        val str = response.url
        (emitter as io.reactivex.rxjava3.core.SingleEmitter<Any?>).onSuccess(str)
    }

    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        val view = target as View
        var extras = opts
        // Flag bit 1 asks for read permission on the content URI. On API 25+ that permission is
        // requested first, and if the request throws, the commit is refused with false.
        if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            try {
                inputContentInfo.a.d()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val info = inputContentInfo.a.b() as Parcelable
            // The caller's bundle is copied, not changed; a null bundle becomes a new empty one
            // before the content info is added.
            extras = if (opts == null) Bundle() else Bundle(opts)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val clip = ClipData(inputContentInfo.a.description, ClipData.Item(inputContentInfo.a.c()))
        val builder = ContentInfoCompat.Builder(clip, 2)
        val contentUri = inputContentInfo.a.a()
        builder.a.a(contentUri)
        builder.a.setExtras(extras)
        // performReceiveContent returns the part the view did not consume, so true means the view
        // took all of it; any leftover reports the commit as not handled.
        return ViewCompat.performReceiveContent(view, builder.a()) == null
    }

    override fun accept(obj: Any?) {
        val viewModel = target as CloudViewModel
        // The incoming value is ignored; the only effect is turning loading on.
        viewModel.loading.j(true)
    }

    override fun onPostMessage(
        view: WebView,
        message: WebMessageCompat,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: JavaScriptReplyProxy
    ) {
        (target as WebViewBridgeInterface).onHandleCallback(view, message, sourceOrigin, isMainFrame, replyProxy)
    }

    override fun onBlackViewDetected(view: View) {
        com.applovin.impl.adview.activity.b.a_2.h(target as com.applovin.impl.adview.activity.b.a_2, view)
    }
}
