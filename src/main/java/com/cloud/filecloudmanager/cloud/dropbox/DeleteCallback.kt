package com.cloud.filecloudmanager.cloud.dropbox

import callbacks.OnConfirmCallback
import dropbox.DropboxRepository
import model.MediaEntry
import java.util.concurrent.Callable

class DeleteCallback(private val activity: DropboxActivity, private val entry: MediaEntry) : OnConfirmCallback {
    override fun onConfirm() {
        activity.run {
            val viewModel = dropboxViewModel
            // One reload callback is handed both to the chain and to onEntryDeleted.
            val onDeleted: () -> Unit = { loadFileList() }
            // The entry is captured here. The delete itself runs through DropboxRepository, and
            // its result is passed to onEntryDeleted.
            viewModel.compositeDisposable.b(
                ok.c_2(
                    ok.b_2(
                        ok.d_2(
                            ok.e_2(ok.a_2(Callable { DropboxRepository.delete(entry) }).d(uk.a_2.a), dk.b_2.a()),
                            { viewModel.setLoading(true) }
                        ),
                        { viewModel.setLoading(false) }
                    ),
                    { onDeleted() }
                ).a { viewModel.onEntryDeleted(entry, onDeleted) }
            )
        }
    }
}
