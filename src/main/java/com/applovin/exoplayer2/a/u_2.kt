/*
 * Adapts one object to four callback interfaces: each entry point casts the stored b to the type
 * it needs, and only accept also looks at the int a. As an RxJava consumer it either reports an
 * error message or raises an upload loading flag. As a result callback it ends a Google Drive
 * paste, as an item click it opens a Dropbox popup menu, and as a Single source it fetches a
 * temporary Dropbox link. The interface a caller uses must match what b holds, or the cast throws
 * ClassCastException.
 */
package com.applovin.exoplayer2.a

import app.cloudfiles.ActionHandler as ItemAction
import android.view.Display
import android.view.View
import app.listener.ItemClickCallback
import callback.ResultCallback as ValueCallback
import auth.DropboxAuthHelper
import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.drarirel.casttotv.screenmirroring.R
import com.dropbox.core.DbxException as RequestException
import com.dropbox.core.v2.files.Metadata as EntryMetadata
import io.reactivex.rxjava3.functions.Consumer as ValueConsumer
import app.cloud.ApiCallbacks
import io.reactivex.rxjava3.core.SingleOnSubscribe as OnSubscribe
import io.reactivex.rxjava3.core.SingleEmitter as ResultEmitter
import app.upload2.CloudUploadViewModel
import java.util.concurrent.TimeUnit

/**
 * Callback shared by several listener types; [a] selects the behaviour of [accept].
 */
class u_2(@JvmField val b: Any, @JvmField val a: Int) :
    ItemClickCallback<Any?>, OnSubscribe<Any>,
    ValueCallback<Any?>, ValueConsumer<Any> {

    override fun accept(o: Any) {
        when (a) {
            // Mode 5 treats the consumed value as a throwable and forwards only its message, which
            // may be null; every other mode ignores the value.
            5 -> (b as ApiCallbacks.LoadCallback).onFailure((o as Throwable).message)
            else -> {
                val viewModel = b as CloudUploadViewModel
                viewModel.isLoading.value = true
            }
        }
    }

    override fun onResult(o: Any?) {
        val activity = b as GoogleDriverActivity
        val success = o as Boolean
        // Loading is cleared before the outcome is checked, so a failed transfer also ends the
        // loading state.
        activity.viewModel.loading.value = false
        if (success) {
            if (activity.viewModel.transferMode == 1) {
                activity.showToast(activity.getString(R.string.copied_file))
            } else if (activity.viewModel.transferMode == 2) {
                activity.showToast(activity.getString(R.string.moved_file))
            }
            activity.loadCurrentFolder()
        }
        // The pending paste is cancelled whether or not the transfer succeeded, while the folder
        // is reloaded only on success.
        activity.cancelPaste()
    }

    override fun onItemClick(o: Any?, view: View) {
        val activity = b as DropboxActivity
        val metadata = o as EntryMetadata
        activity.showPopupMenu(view, true, ItemAction(activity, metadata, 2))
    }

    override fun subscribe(emitter: ResultEmitter<Any>) {
        val metadata = b as EntryMetadata
        try {
            // This is a blocking network call on the subscribing thread, and the client must be
            // set before subscription; the catch handles only Dropbox request errors.
            val result = DropboxAuthHelper.client!!.files().getTemporaryLink(metadata.pathLower)
            val singleEmitter = emitter
            // The emitter is checked first so nothing is delivered after the subscriber has
            // disposed.
            if (!singleEmitter.isDisposed()) {
                singleEmitter.onSuccess(result.link)
            }
        } catch (e: RequestException) {
            e.printStackTrace()
            val singleEmitter = emitter
            if (!singleEmitter.isDisposed()) {
                singleEmitter.onError(e)
            }
        }
    }
}
