package app.network

import java.io.IOException

/** A single request that can be run, queued or cancelled. */
interface Call<T> {
    /** Runs the request on the calling thread. */
    @Throws(IOException::class)
    fun execute(): ApiResponse<T>?

    /** Runs the request asynchronously and reports the result to [callback]. */
    fun enqueue(callback: Callback<T>)

    /**
     * Cancels the request. Cancellation can be checked through isCanceled.
     */
    fun cancel()

    val isCanceled: Boolean
}
