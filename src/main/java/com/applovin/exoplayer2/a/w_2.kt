package com.applovin.exoplayer2.a

import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import callback.ResultCallback
import com.applovin.exoplayer2.l.p_2
import com.applovin.impl.mediation.debugger.ui.listeners.h_2
import com.applovin.impl.privacy.actions.c_2
import com.applovin.impl.privacy.actions.m_2
import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity
import com.google.android.gms.tasks.Tasks
import com.drarirel.casttotv.screenmirroring.R
import core.Importance
import app.drive.ActionCallable as DriveCall
import app.drive.DriveFileListener as RenameResultHandler
import com.dropbox.core.v2.files.Metadata as EntryMetadata
import app.dropbox.ResultForwarder as ErrorAction
import app.dropbox.LoadingStopper as FinishAction
import app.dropbox.EventStoreCallbacks as RenameSuccessAction
import app.dropbox.ShowLoadingConsumer as SubscribeAction
import eventstore.EventStore
import eventstore.PersistedEvent
import eventstore.StoredEvent
import com.google.api.services.drive.model.File as DriveFile
import com.google.common.io.Files as FileNames
import operators.CreateSingle
import operators.ErrorHookSingle
import operators.ObserveOnSingle
import operators.SubscribeHookSingle
import operators.TerminateHookSingle
import readers.MetadataReader
import rxandroid.MainSchedulers
import schedulers.BackgroundSchedulers
import transport.Destination
import java.util.concurrent.Executors

/**
 * Callback shared by several listener types; [a] selects the behaviour of [onResult].
 */
class w_2(@JvmField val b: Any, @JvmField val c: Any, @JvmField val a: Int) :
    p_2.a_2<b_2>, c_2.a_2, ResultCallback<Any?>, EventStore.DatabaseFunction {

    override fun apply(o: Any?): Any? {
        val store = b as EventStore
        val destination = c as Destination
        val database = o as SQLiteDatabase
        // The first load uses the destination's own priority. The loop below fills the remaining
        // slots from the other priorities in Importance order. Example: batch size 200 with 150
        // loaded leaves 50 to request from the next priority.
        val list = store.loadEvents(database, destination, store.config.loadBatchSize())
        // The cast does not copy, so events added below also appear in the returned list.
        val events = list as ArrayList<PersistedEvent>
        // Top up the batch with events of the other priorities.
        for (priority in Importance.values()) {
            if (priority != destination.priority()) {
                val remaining = store.config.loadBatchSize() - events.size
                // Stop as soon as the batch is full; later priorities are not queried.
                if (remaining <= 0) {
                    break
                }
                events.addAll(store.loadEvents(database, destination.withPriority(priority), remaining))
            }
        }
        val metadata = HashMap<Long, MutableSet<EventStore.Metadata>>()
        // This builds the id filter for the metadata query. Example: ids 3, 7, 9 give "event_id IN
        // (3,7,9)".
        val builder = StringBuilder("event_id IN (")
        var i = 0
        while (i < events.size) {
            builder.append(events[i].id())
            if (i < events.size - 1) {
                builder.append(',')
            }
            i++
        }
        builder.append(')')
        EventStore.tryWithCursor(
            database.query("event_metadata", arrayOf("event_id", "name", "value"), builder.toString(), null,
                null, null, null), MetadataReader(metadata)
        )
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next()
            // Events with no metadata rows are left as loaded.
            if (!metadata.containsKey(event.id())) {
                continue
            }
            val eventBuilder = event.event().toBuilder()
            for (entry in metadata[event.id()]!!) {
                eventBuilder.addMetadata(entry.key, entry.value)
            }
            // Replacing through the iterator keeps the order and the list identity, so the
            // returned list carries the rebuilt events.
            iterator.set(StoredEvent(event.id(), event.context(), eventBuilder.build()))
        }
        return list
    }

    override fun onResult(o: Any?) {
        // Case 2 renames a Dropbox entry; every other value renames a Google Drive file.
        when (a) {
            2 -> {
                val activity = b as DropboxActivity
                val metadata = c as EntryMetadata
                val newName = o as String?
                val adapter = activity.filderAdapter
                var exists = false
                // The typed name is compared before the old extension is added, against the names
                // currently in the adapter. A match shows a message and skips the rename.
                for (item in adapter.list) {
                    val entry = item as EntryMetadata?
                    if (entry != null && entry.name == newName) {
                        activity.showToast(activity.getString(R.string.folder_exsit))
                        exists = true
                        break
                    }
                }
                if (!exists) {
                    val extension = FileNames.getFileExtension(metadata.name)
                    val viewModel = activity.dropboxViewModel
                    // The old name's extension is kept. Example: "report" typed for "a.pdf"
                    // becomes "report.pdf".
                    val fullName = if (TextUtils.isEmpty(extension)) newName.toString() else "$newName.$extension"
                    val callback = m_2(activity, 2)
                    val disposables = viewModel.disposables
                    val onSubscribe = e0_2(metadata, fullName, 1)
                    // The rename runs on the background scheduler and its result is delivered on
                    // the main thread. Subscribe and finish hooks update the view model, and
                    // errors go to the callback. The subscription is held in the view model's
                    // disposables.
                    val source = CreateSingle(onSubscribe).subscribeOn(BackgroundSchedulers.background)
                    val mainThread = MainSchedulers.mainThread()
                    val observed = ObserveOnSingle(source, mainThread)
                    val subscribeAction = SubscribeAction(viewModel, 2)
                    val withSubscribe = SubscribeHookSingle(observed, subscribeAction)
                    val finishAction = FinishAction(viewModel, 2)
                    val withFinish = TerminateHookSingle(withSubscribe, finishAction)
                    val errorAction = ErrorAction(callback, 2)
                    disposables.add(
                        ErrorHookSingle(withFinish, errorAction).subscribe(RenameSuccessAction(viewModel, metadata, callback))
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
                    val extension = file.name.substringAfterLast('.', "")
                    val viewModel = activity.viewModel
                    val fullName: String
                    if (TextUtils.isEmpty(extension)) {
                        fullName = newName.toString()
                    } else {
                        fullName = "$newName.$extension"
                    }
                    val callback = RenameResultHandler(activity)
                    // Loading is turned on before the call starts. Tasks.call runs the rename on a
                    // newly created single-thread executor.
                    viewModel.loading.value = true
                    val repository = viewModel.repository
                    Tasks.call(Executors.newSingleThreadExecutor(), DriveCall(repository, fullName, file, 0))
                        .addOnSuccessListener(h_2(viewModel, file, fullName, callback))
                        .addOnFailureListener(k0_2(viewModel, callback, 3))
                }
                return
            }
        }
    }

    override fun invoke(o: b_2) {
        a_2.p(b as b_2.a_2, c as Exception, o)
    }

    override fun onFlowCompleted(flow: com.applovin.impl.privacy.a.a_2) {
        c_2.e(b as c_2, c as c_2.a_2, flow)
    }
}
