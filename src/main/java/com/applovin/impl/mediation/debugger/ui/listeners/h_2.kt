/*
 * One class carries two callbacks, chosen by its constructor. The public constructors fill the
 * generic fields a to d, and kind records which constructor ran. subscribe copies an input stream
 * into a file and reports percent progress. onSuccess renames a Drive file in the view model's
 * list.
 */
package com.applovin.impl.mediation.debugger.ui.listeners

import app.drive.DriveViewModel
import app.model.FileItem
import app.upload2.CloudUploadViewModel
import app.utils.NotificationHelper
import callback.ResultCallback
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import com.google.api.services.drive.model.File as DriveFile

/**
 * Two jobs by kind: 0 writes a OneDrive download's stream into its local file, emitting the percent written; 1 is
 * a Drive rename's success: the listed file takes the new name and the callback gets true.
 */
class h_2 private constructor(
    @JvmField val a: Any,
    @JvmField val b: Any,
    @JvmField val c: Any,
    @JvmField val d: Any?,
    @JvmField val kind: Int
) : ObservableOnSubscribe<Any>, OnSuccessListener<Any?> {

    constructor(viewModel: CloudUploadViewModel, item: FileItem, file: File, stream: InputStream) :
        this(viewModel, item, file, stream, 0)

    constructor(viewModel: DriveViewModel, file: DriveFile, name: String, callback: ResultCallback<Any?>) :
        this(viewModel, file, name, callback, 1)

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val viewModel = a as CloudUploadViewModel
        val item = b as FileItem
        val file = c as File
        val stream = d as InputStream
        try {
            // If the output file cannot be opened, the input stream is closed here, because the
            // use blocks below have not been reached yet.
            val out = try {
                FileOutputStream(file)
            } catch (e: IOException) {
                stream.close()
                throw e
            }
            // Held by the view model so that stopping the transfer closes it and ends this loop.
            viewModel.outputStream = out
            val buffer = ByteArray(8192)
            var written = 0L
            var shown = -1
            // use closes both streams on exit, even after a read or write error, and that error
            // then reaches the catch.
            stream.use {
                out.use {
                    while (true) {
                        val read = stream.read(buffer)
                        if (read < 0) break
                        out.write(buffer, 0, read)
                        written += read
                        // This is the percent of item.size written, e.g. 4096 of 16384 bytes gives
                        // 25; a size of 0 stays at 0.
                        val percent = if (item.size > 0) (written * 100 / item.size).toInt() else 0
                        // Only a change is shown, and 100 is held back for after the loop, so it
                        // appears once the copy is complete.
                        if (percent != shown && percent < 100) {
                            shown = percent
                            NotificationHelper.getInstance(viewModel.getAppContext()).showProgress(true, percent, item.name)
                            emitter.onNext(percent)
                        }
                    }
                }
            }
            NotificationHelper.getInstance(viewModel.getAppContext()).showProgress(true, 100, item.name)
            if (!emitter.isDisposed) emitter.onComplete()
        } catch (e: IOException) {
            // A partial file is deleted on failure.
            file.delete()
            if (!emitter.isDisposed) emitter.onError(e)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        val viewModel = a as DriveViewModel
        val file = b as DriveFile
        viewModel.loading.value = false
        val list = viewModel.files.value
        // The item is renamed in place, and the same list is set back so that observers of files
        // are notified.
        list?.firstOrNull { it.id == file.id }?.name = c as String
        viewModel.files.value = list
        (d as ResultCallback<Any?>).onResult(true)
    }
}
