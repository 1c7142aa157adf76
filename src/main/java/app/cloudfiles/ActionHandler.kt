/*
 * Handles the choice made in a file's context menu on two cloud screens: kind 2 treats host as the
 * Dropbox activity and data as a Dropbox Metadata entry, and any other kind treats them as the
 * OneDrive activity and a FileItem. The menu id picks delete, share link, rename, copy or cut, and
 * an id that matches none of them, null included, does nothing. Share link runs a network call off
 * the main thread and switches the view model's loading state on and off around it. Copy and cut
 * only mark the item as pending in the view model and the adapter.
 */
package app.cloudfiles

import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import app.dropbox.LoadingStopper as FinishAction
import app.dropbox.LoadingToggler
import app.dropbox.FolderActions as ShareLinkConsumer
import com.dropbox.core.v2.files.Metadata as MediaEntry
import com.cloud.filecloudmanager.cloud.dropbox.DeleteCallback
import files.FileNameHelper
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.dispatch3.CallbackDispatcher
import app.upload2.CopyLinkAction
import app.upload2.LoadingStopCallback
import app.upload2.StateCallback
import app.api.ApiClient
import app.api.DriveApi as GraphService
import app.model.FileItem
import app.api.LinkRequest
import io.reactivex.rxjava3.core.Single
import callback.ResultCallback
import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity
import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity
import com.google.android.gms.tasks.OnSuccessListener
import com.drarirel.casttotv.screenmirroring.R

/**
 * host and data are untyped and are cast inside onResult, so they must match kind or the cast
 * throws ClassCastException.
 */
class ActionHandler(val host: Any?, val data: Any?, val kind: Int) :
    ResultCallback<Any?> {

    override fun onResult(result: Any?) {
        when (kind) {
            2 -> { val fragment = host as DropboxActivity; val mediaEntry = data as MediaEntry; val menuId = result as Int?; when (menuId) {
                // Nothing is deleted here; DeleteCallback gets the activity and the entry and is
                // handed to the confirmation dialog.
                R.id.menu_delete -> { fragment.showConfirmDialog(fragment.getString(R.string.request_delete_file), DeleteCallback(fragment, mediaEntry)) }
                R.id.menu_share_link -> {
                    val viewModel = fragment.dropboxViewModel
                    // pathLower is the lowercased path from the Dropbox SDK; CallbackDispatcher
                    // receives it with kind 4 and serves as the Single's subscribe source.
                    val fullPath = mediaEntry.pathLower
                    val e = viewModel.disposables
                    val callable = CallbackDispatcher(fullPath, 4)
                    // The source runs on the io scheduler and its result is delivered on the main
                    // thread, so the view model callbacks run on the main thread.
                    val single = Single.create(callable).subscribeOn(Schedulers.io())
                    val mainScheduler = AndroidSchedulers.mainThread()
                    val observed = single.observeOn(mainScheduler)
                    val loading = LoadingToggler(viewModel, 1)
                    val peeked = observed.doOnSubscribe(loading)
                    val finish = FinishAction(viewModel, 1)
                    // doFinally calls FinishAction after success, error or disposal, so loading is
                    // switched off even though errors are dropped by the empty consumer. The
                    // Disposable goes into the view model's disposables.
                    e.add(peeked.doFinally(finish).subscribe(ShareLinkConsumer(viewModel, 1), Functions.emptyConsumer()))
                }
                // The input dialog is prefilled with FileNameHelper.baseName of the entry name,
                // and the callback is built from the activity and the entry.
                R.id.menu_rename -> { fragment.showInputDialog(FileNameHelper.baseName(mediaEntry.name), com.applovin.exoplayer2.a.w_2(fragment, mediaEntry, 2)) }
                // Copy sets actionType 1 and cut sets 2, and otherwise the two branches match: the
                // entry becomes the pickFolder value and the adapter's heldItem, and the whole
                // list is redrawn.
                R.id.menu_copy -> { val viewModel = fragment.dropboxViewModel; viewModel.pickFolder.value = mediaEntry; viewModel.actionType = 1; val adapter = fragment.folderAdapter; adapter.heldItem = mediaEntry; adapter.notifyDataSetChanged() }
                R.id.menu_cut -> { val viewModel = fragment.dropboxViewModel; viewModel.pickFolder.value = mediaEntry; viewModel.actionType = 2; val adapter = fragment.folderAdapter; adapter.heldItem = mediaEntry; adapter.notifyDataSetChanged() }
            } }
            else -> { val fragment = host as OneDriveActivity; val oneDriveItem = data as FileItem; val menuId = result as Int?; when (menuId) {
                R.id.menu_delete -> { fragment.showConfirmDialog(fragment.getString(R.string.request_delete_file), OneDriveActivity.DeleteAction(fragment, oneDriveItem)) }
                R.id.menu_share_link -> {
                    val viewModel = fragment.getViewModel()
                    val itemId = oneDriveItem.id
                    // A new Microsoft Graph client is built on each tap and asks for a sharing
                    // link for the item id, sending a default LinkRequest body.
                    val request = (ApiClient.create("https://graph.microsoft.com/v1.0/") as GraphService).createLink(itemId, LinkRequest())
                    val io = Schedulers.io()
                    // When these operators repeat, the first subscribeOn and the last observeOn
                    // take effect, so the request runs on io and its result arrives on the main
                    // thread.
                    val scheduled = request.subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).subscribeOn(io).observeOn(AndroidSchedulers.mainThread())
                    val onStart = StateCallback(viewModel, 1)
                    val emptyAction = Functions.EMPTY_ACTION
                    // StateCallback runs when the request is subscribed, and the empty action
                    // means disposal adds nothing.
                    val lifecycle = scheduled.doOnLifecycle(onStart, emptyAction)
                    val onStop = LoadingStopCallback(viewModel)
                    // LoadingStopCallback runs after success, error or disposal. CopyLinkAction
                    // receives the link, and errors go to the empty consumer.
                    lifecycle.doFinally(onStop).subscribe(CopyLinkAction(viewModel, 2), Functions.emptyConsumer())
                }
                R.id.menu_rename -> { fragment.showInputDialog(FileNameHelper.baseName(oneDriveItem.name), com.applovin.exoplayer2.a.e0_2(fragment, oneDriveItem, 4)) }
                // Copy uses actionMode 1 and cut uses 2. Both publish the item through
                // currentItemLiveData and set it as the adapter's selectedItem before the redraw.
                R.id.menu_copy -> { val viewModel = fragment.getViewModel(); viewModel.currentItemLiveData.value = oneDriveItem; viewModel.actionMode = 1; val adapter = fragment.oneDriveAdapter; adapter.selectedItem = oneDriveItem; adapter.notifyDataSetChanged() }
                R.id.menu_cut -> { val viewModel = fragment.getViewModel(); viewModel.currentItemLiveData.value = oneDriveItem; viewModel.actionMode = 2; val adapter = fragment.oneDriveAdapter; adapter.selectedItem = oneDriveItem; adapter.notifyDataSetChanged() }
            } }
        }
    }
}
