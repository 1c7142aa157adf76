/*
 * Runs once the request body for a file is built. It sends that body to the upload endpoint for
 * the stored parent id, wiring responses to UploadCompleteListener and errors to
 * UploadFailureHandler. The request is added to the view model's disposables, so onCleared
 * disposing them also cancels a running upload.
 */
package app.upload2;

import app.api.ApiClient;
import app.api.DriveApi;
import okhttp3.RequestBody;
import app.model.FileItem;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.Objects;

public final class UploadStarter implements Consumer {

    public final CloudUploadViewModel viewModel;
    public final String parentId;
    public final File file;
    public final String fileName;
    public final FileItem item;

    public UploadStarter(CloudUploadViewModel viewModel, String parentId, File file, String fileName, FileItem item) {
        this.viewModel = viewModel;
        this.parentId = parentId;
        this.file = file;
        this.fileName = fileName;
        this.item = item;
    }

    @Override
    public final void accept(Object obj) {
        CloudUploadViewModel cloudUploadViewModel = this.viewModel;
        // parentId is the target passed to uploadContent. fileName is the queue entry that
        // finishPathUpload later matches with equals to drop it from uploadPaths.
        String str = this.parentId;
        File file = this.file;
        String name = this.fileName;
        FileItem item = this.item;
        RequestBody body = (RequestBody) obj;
        // Kind 1 makes UploadCompleteListener read its argument as an ApiResponse; both outcomes
        // end in finishPathUpload.
        Objects.requireNonNull(cloudUploadViewModel);
        cloudUploadViewModel.disposables.add(((DriveApi) ApiClient.create("https://api.onedrive.com")).uploadContent(str, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UploadCompleteListener(cloudUploadViewModel, file, name, item, 1), new UploadFailureHandler(cloudUploadViewModel, file, name, item)));
    }
}
