/*
 * Receives the item-list response from CloudUploadViewModel.loadFiles and builds a fresh list of
 * folders plus media files. It posts that list to itemsLiveData in place of the previous one, so
 * an empty listing shows as an empty list. Its run step clears isLoading.
 */
package app.upload2;

import app.cloud.ItemList;
import app.model.FileItem;
import retrofit2.Response;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import app.utils.FileTypeUtils;

import java.util.ArrayList;
import java.util.Objects;

public final class FilterMediaAction implements Consumer, Action {

    public final CloudUploadViewModel viewModel;

    public FilterMediaAction(CloudUploadViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        CloudUploadViewModel cloudUploadViewModel = this.viewModel;
        // A response without a body (an error status) leaves itemsLiveData as it is.
        Response response = (Response) obj;
        if (response.body() == null) {
            return;
        }
        Objects.requireNonNull(cloudUploadViewModel);
        ArrayList<FileItem> arrayList = new ArrayList<>();
        // Folders are always listed; files only when they are video, audio or images.
        for (int i = 0; i < ((ItemList) response.body()).items.size(); i++) {
            // The media type is looked up for every item, folders included, before the folder test
            // is made.
            String category = FileTypeUtils.getMediaType(((ItemList) response.body()).items.get(i).name);
            // A folder is kept before its type is checked, so a folder named "clip.mp4" and a
            // folder named "Docs" both pass. An entry with neither folder nor file is dropped.
            if (((ItemList) response.body()).items.get(i).folder != null) {
                arrayList.add(((ItemList) response.body()).items.get(i));
            } else if (((ItemList) response.body()).items.get(i).file != null && (category.equals("video") || category.equals("audio") || category.equals("image"))) {
                arrayList.add(((ItemList) response.body()).items.get(i));
            }
        }
        // postValue hands the list over asynchronously, so observers see it on the main thread
        // afterwards rather than during this call.
        cloudUploadViewModel.itemsLiveData.postValue(arrayList);
    }

    @Override
    public final void run() {
        this.viewModel.isLoading.setValue(Boolean.FALSE);
    }
}
