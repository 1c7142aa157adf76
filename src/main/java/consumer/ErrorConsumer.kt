package consumer

import app.cloud.ApiCallbacks
import io.reactivex.rxjava3.functions.Consumer

/**
 * A failed OneDrive request: its message goes to the callback; kind is not read.
 */
class ErrorConsumer(private val callback: ApiCallbacks.LoadCallback, private val kind: Int = 0) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        callback.onFailure(error.message)
    }
}
