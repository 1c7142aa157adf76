/*
 * Turns a completion cause into a completer outcome: a cancellation cancels it, any other
 * throwable fails the inner future, and null passes on the deferred value.
 */
package app.cloudfiles

import app.concurrent.FutureAdapter
import app.coroutines.DeferredResult
import java.util.concurrent.CancellationException

// Passes the outcome of the deferred value on to the completer.
class CompletionCallback(val completer: FutureAdapter.Completer<Any?>, val future: DeferredResult<Any?>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (cause != null) {
            if (cause is CancellationException) {
                completer.setCancelled()
            } else {
                // attempted is set even when innerFuture is null or already done. markCompleted
                // runs only when setException returns true.
                completer.attempted = true
                val innerFuture = completer.future
                if (innerFuture != null && innerFuture.setException(cause)) {
                    completer.markCompleted()
                }
            }
        } else {
            completer.set(future.completedValue())
        }
    }
}
