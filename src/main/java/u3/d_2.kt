package u3

import app.cloud.ApiCallbacks
import io.reactivex.rxjava3.functions.Consumer

/**
 * Kind 5: a failed OneDrive request's message goes to the result callback.
 */
class d_2(private val callback: ApiCallbacks.ResultCallback, private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        callback.onError(error.message ?: error.toString())
    }
}
