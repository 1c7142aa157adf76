/*
 * Handles the response to a delete request for one item id. On HTTP 204 it removes that item from
 * the view model's current list, posts the list again and reports success to the result callback.
 * Any other status passes the raw response's message to onError. The view model and callback are
 * stored as Object and cast on each call.
 */
package app.upload2;

import app.cloud.ApiCallbacks;
import app.model.FileItem;
import retrofit2.Response;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.Objects;

public final class DeleteItemConsumer implements Consumer {

    public final Object viewModel;
    public final String itemId;
    public final Object callback;
    public DeleteItemConsumer(Object viewModel, String itemId, Object callback) {
        this.viewModel = viewModel;
        this.itemId = itemId;
        this.callback = callback;
    }
    @Override
    public final void accept(Object obj) {
        CloudUploadViewModel cloudUploadViewModel = (CloudUploadViewModel) this.viewModel;

        String str = this.itemId;
        ApiCallbacks.ResultCallback resultCallback = (ApiCallbacks.ResultCallback) this.callback;
        Response response = (Response) obj;
        Objects.requireNonNull(cloudUploadViewModel);
        okhttp3.Response raw = response.raw();
        // Only 204 No Content counts as success; for example, a 200 still goes to onError.
        if (raw.code() == 204) {
                List<FileItem> items = cloudUploadViewModel.itemsLiveData.getValue();
                // Scans backward and stops at the first id match, so only the last occurrence is
                // removed. With no match the list is left as it was, but it is still posted and
                // success is reported.
                int size = items.size();
                while (true) {
                    int i = size - 1;
                    if (i >= 0) {
                        if (items.get(i).id.equals(str)) {
                            items.remove(i);
                            break;
                        }
                        size = i;
                    } else {
                        break;
                    }
                }
                // The same list object that was edited in place is posted again.
                cloudUploadViewModel.itemsLiveData.postValue(items);
                resultCallback.onSuccess(response.code());
            } else {
                resultCallback.onError(raw.message());
            }
    }
}
