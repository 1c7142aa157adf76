package y1

import app.cloud.ApiCallbacks
import app.model.FileItem
import app.upload2.CloudUploadViewModel
import io.reactivex.rxjava3.functions.Consumer
import retrofit2.Response

/**
 * The answer to a OneDrive rename: on success the listed item is replaced by the renamed one and the callback gets the
 * status code; otherwise the callback gets the error message.
 */
class e0_2(private val viewModel: CloudUploadViewModel, private val callback: ApiCallbacks.ResultCallback) :
    Consumer<Response<FileItem>> {
    override fun accept(response: Response<FileItem>) {
        val renamed = response.body()
        if (!response.isSuccessful || renamed == null) {
            callback.onError(response.message())
            return
        }
        val items = viewModel.itemsLiveData.value
        if (items != null) {
            viewModel.itemsLiveData.value = items.map { if (it.id == renamed.id) renamed else it }
        }
        callback.onSuccess(response.code())
    }
}
