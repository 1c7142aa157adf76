package app.network

/** Receives the result of a [Call]. */
interface Callback<T> {

    /**
     * Receives the originating call and its response. Both may be null.
     */
    fun onResponse(call: Call<T>?, data: ApiResponse<T>?)

    /**
     * Reports a request failure with its cause. Both arguments may be null.
     */
    fun onFailure(call: Call<T>?, t: Throwable?)
}
