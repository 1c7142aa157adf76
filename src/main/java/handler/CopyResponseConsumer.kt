package handler

import app.cloud.ApiCallbacks
import io.reactivex.rxjava3.functions.Consumer
import retrofit2.Response

/**
 * The answer to a copy or move: a success code goes to onSuccess, anything else to onError.
 */
class CopyResponseConsumer(private val callback: ApiCallbacks.ResultCallback) : Consumer<Response<*>> {
    override fun accept(response: Response<*>) {
        if (response.isSuccessful) callback.onSuccess(response.code()) else callback.onError(response.message())
    }
}
