/*
 * Deletes one Dropbox entry after the user confirms, calling DropboxRepository.delete on an IO
 * thread and handling the outcome on the main thread. The view model's loading flag is set when
 * the work is subscribed and cleared when it ends, on success or failure. The subscription is
 * added to the view model's compositeDisposable. A failure shows a long toast with the error
 * message, or with toString when the message is null.
 */
package com.cloud.filecloudmanager.cloud.dropbox

import callback.ActionCallback as OnConfirmCallback
import dropbox.DropboxRepository
import com.dropbox.core.v2.files.Metadata as MediaEntry
import android.widget.Toast
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Callable

class DeleteCallback(private val activity: DropboxActivity, private val entry: MediaEntry) : OnConfirmCallback {
    override fun onConfirm() {
        activity.run {
            val viewModel = dropboxViewModel
            // On success this reload lambda runs in doOnSuccess and is also handed to
            // onEntryDeleted along with the entry.
            val onDeleted: () -> Unit = { loadFileList() }
            viewModel.compositeDisposable.add(
                Single.fromCallable(Callable { DropboxRepository.delete(entry) }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe
                            { viewModel.setLoading(true) }
                        .doFinally
                        { viewModel.setLoading(false) }
                    .doOnSuccess
                    { onDeleted() }
                .subscribe({ viewModel.onEntryDeleted(entry, onDeleted) }, { error ->
                    Toast.makeText(activity, error.message ?: error.toString(), Toast.LENGTH_LONG).show()
                })
            )
        }
    }
}
