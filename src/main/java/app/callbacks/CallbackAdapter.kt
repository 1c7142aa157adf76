/*
 * Lets one target object stand behind several callback interfaces, with each override casting
 * target to the single type that method needs. Only the methods that match the real type of target
 * can run, and calling any other one throws ClassCastException. A caller must therefore pair each
 * adapter with the interface that fits its target.
 */
package app.callbacks

import accessibility.TouchExplorationListener
import android.database.Cursor
import androidx.core.view.ViewCompat
import cloud.OperationCallback
import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.drarirel.casttotv.screenmirroring.R
import dropdown.DropdownMenuDelegate
import dropdown.TextFieldUtils
import events.DroppedEvent
import functions.Transform
import inject.Deferred
import inject.Provider
import interop.RolloutsRegistry
import persistence.EventStore
import persistence.StorageMaintenance
import results.ResultCallback
import rollouts.Logger
import rollouts.RolloutsStateSubscriber
import sync.SynchronizationGuard

class CallbackAdapter(
    val target: Any,
    val kind: Int
) : Transform,
    ResultCallback,
    SynchronizationGuard.CriticalSection,
    EventStore.CursorFunction,
    TouchExplorationListener,
    Deferred.DeferredHandler,
    Continuation<Any?, Any?>,
    OperationCallback {

    override fun handle(provider: Provider) {
        val subscriber = target as RolloutsStateSubscriber
        (provider.get() as RolloutsRegistry).register(subscriber)
        Logger.defaultLogger.debug("Registering RemoteConfig Rollouts subscriber")
    }

    override fun apply(value: Any?): Any? {
        val store = target as EventStore
        val cursor = value as Cursor
        // Each row gives the count in column 0 and the source in column 1, and every row is
        // recorded as dropped for MESSAGE_TOO_OLD. An empty cursor records nothing, and the result
        // is always null.
        while (cursor.moveToNext()) {
            val eventCount = cursor.getInt(0)
            val source = cursor.getString(1)
            store.recordDroppedEvents(eventCount, DroppedEvent.Reason.MESSAGE_TOO_OLD, source)
        }
        return null
    }

    override fun onResult(value: Any?) {
        val activity = target as DropboxActivity
        val deleteSuccess = value as Boolean
        if (deleteSuccess) {
            activity.showToast(activity.getString(R.string.delete_success))
        } else {
            activity.showToast(activity.getString(R.string.delete_fails))
        }
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val delegate = target as DropdownMenuDelegate
        val editText = delegate.autoCompleteTextView
        if (editText != null && !TextFieldUtils.isEditable(editText)) {
            // 2 and 1 are the standard Android values for not important and important for
            // accessibility. The icon is hidden from accessibility while touch exploration is on,
            // and this happens only for a text field that is not editable.
            val importantMode = if (enabled) 2 else 1
            ViewCompat.setImportantForAccessibility(delegate.iconView, importantMode)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val completionSource = target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            completionSource.setResult(task.getResult())
        } else if (task.getException() != null) {
            completionSource.setException(task.getException()!!)
        }
        return null
    }

    override fun execute(): Any? = (target as StorageMaintenance).cleanUp()
}
