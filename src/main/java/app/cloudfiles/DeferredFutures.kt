/*
 * Adapts a deferred result into a FutureResult by passing FutureAdapter.getFuture an ActionHandler
 * of kind 0 that carries the receiver and a label.
 */
package app.cloudfiles

import app.concurrent.FutureAdapter
import app.coroutines.DeferredResult
import app.futures.FutureResult

object DeferredFutures {
    @JvmStatic
    fun <T> DeferredResult<T>.toListenableFuture(): FutureResult<Any?> {
        return FutureAdapter.getFuture(ActionHandler(this, "Deferred.asListenableFuture", 0))
    }
}
