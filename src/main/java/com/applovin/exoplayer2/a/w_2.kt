/*
 * Handles the new name entered for renaming a cloud entry: mode 2 renames a Dropbox entry, and any
 * other mode renames a Google Drive file. Both branches first scan the current folder's adapter
 * items, and on a name clash they show a toast and stop. Otherwise they keep the old extension,
 * build the full name and run the rename off the main thread. The Dropbox path uses an RxJava
 * Single whose subscription is stored in the view model's disposables. The Drive path runs a task
 * on a one-off executor and reports through success and failure listeners.
 */
package com.applovin.exoplayer2.a

import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import callback.ResultCallback
import com.applovin.impl.mediation.debugger.ui.listeners.h_2
import com.applovin.impl.privacy.a.m_2
import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity
import com.google.android.gms.tasks.Tasks
import com.drarirel.casttotv.screenmirroring.R
import app.drive.ActionCallable as DriveCall
import app.drive.DriveFileListener as RenameResultHandler
import com.dropbox.core.v2.files.Metadata as EntryMetadata
import app.dropbox.ResultForwarder as ErrorAction
import app.dropbox.LoadingStopper as FinishAction
import app.dropbox.EventStoreCallbacks as RenameSuccessAction
import app.dropbox.ShowLoadingConsumer as SubscribeAction
import com.google.api.services.drive.model.File as DriveFile
import com.google.common.io.Files as FileNames
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.Executors

/**
 * Callback shared by several listener types; [a] selects the behaviour of [onResult].
 */
class w_2(@JvmField val b: Any, @JvmField val c: Any, @JvmField val a: Int) :
    ResultCallback<Any?> {

    override fun onResult(o: Any?) {
        when (a) {
            2 -> {
                val activity = b as DropboxActivity
                val metadata = c as EntryMetadata
                val newName = o as String?
                val adapter = activity.folderAdapter
                var exists = false
                // The clash check compares the bare entered name, before the extension is added.
                // For example, renaming report.pdf to report matches an entry named report but not
                // one named report.pdf.
                for (item in adapter.list) {
                    val entry = item as EntryMetadata?
                    if (entry != null && entry.name == newName) {
                        activity.showToast(activity.getString(R.string.folder_exsit))
                        exists = true
                        break
                    }
                }
                if (!exists) {
                    // Guava returns the text after the last dot, or an empty string when there is
                    // none. For example, photo.jpg renamed to trip gives trip.jpg, while a name
                    // with no dot gives just the new name.
                    val extension = FileNames.getFileExtension(metadata.name)
                    val viewModel = activity.dropboxViewModel
                    val fullName = if (TextUtils.isEmpty(extension)) newName.toString() else "$newName.$extension"
                    val callback = m_2(activity, 2)
                    val disposables = viewModel.disposables
                    val onSubscribe = e0_2(metadata, fullName, 1)
                    // The rename runs on the IO scheduler and its result is observed on the main
                    // thread.
                    val source = Single.create(onSubscribe).subscribeOn(Schedulers.io()) as Single<EntryMetadata>
                    val mainThread = AndroidSchedulers.mainThread()
                    val observed = source.observeOn(mainThread)
                    val subscribeAction = SubscribeAction(viewModel, 2)
                    // doOnSubscribe hooks the view-model action at the start of the call, and
                    // doFinally runs its action after either success or error.
                    val withSubscribe = observed.doOnSubscribe(subscribeAction)
                    val finishAction = FinishAction(viewModel, 2)
                    val withFinish = withSubscribe.doFinally(finishAction)
                    val errorAction = ErrorAction(callback, 2)
                    // Keeping the returned Disposable in the view model's disposables leaves a
                    // handle for disposing the rename later.
                    disposables.add(
                        withFinish.subscribe(RenameSuccessAction(viewModel, metadata, callback), errorAction)
                    )
                }
                return
            }
            else -> {
                val activity = b as GoogleDriverActivity
                val file = c as DriveFile
                val newName = o as String?
                val adapter = activity.driveAdapter
                var exists = false
                for (item in adapter.items) {
                    val driveFile = item as DriveFile?
                    if (driveFile != null && driveFile.name == newName) {
                        activity.showToast(activity.getString(R.string.folder_exsit))
                        exists = true
                        break
                    }
                }
                if (!exists) {
                    // Unlike the Dropbox branch, this uses substringAfterLast, which yields an
                    // empty string when the name has no dot. A name like archive.tar.gz keeps only
                    // gz.
                    val extension = file.name.substringAfterLast('.', "")
                    val viewModel = activity.viewModel
                    val fullName: String
                    if (TextUtils.isEmpty(extension)) {
                        fullName = newName.toString()
                    } else {
                        fullName = "$newName.$extension"
                    }
                    val callback = RenameResultHandler(activity)
                    // Loading is raised on the calling thread before the background task is
                    // submitted.
                    viewModel.loading.value = true
                    val repository = viewModel.repository
                    // A fresh single-thread executor is made for each rename. Calling shutdown
                    // right after submission still lets the submitted call finish, then frees the
                    // thread.
                    val executor = Executors.newSingleThreadExecutor()
                    // Task listeners added without an executor run on the main thread.
                    Tasks.call(executor, DriveCall(repository, fullName, file, 0))
                        .addOnSuccessListener(h_2(viewModel, file, fullName, callback))
                        .addOnFailureListener(k0_2(viewModel, callback, 3))
                    executor.shutdown()
                }
                return
            }
        }
    }
}
