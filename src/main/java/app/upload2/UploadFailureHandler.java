package app.upload2;

import app.model.FileItem;
import io.reactivex.rxjava3.functions.Consumer;
import app.utils.NotificationHelper;

import java.io.File;

/**
 * Error consumer for an upload: shows a failure for the file's name, then calls finishPathUpload with
 * name so the next queued path can start.
 */
public final class UploadFailureHandler implements Consumer {

    public final CloudUploadViewModel viewModel;
    public final File file;
    public final String name;
    public final FileItem item;

    public UploadFailureHandler(CloudUploadViewModel viewModel, File file, String name, FileItem item) {
        this.viewModel = viewModel;
        this.file = file;
        this.name = name;
        this.item = item;
    }

    @Override
    public final void accept(Object obj) {
        CloudUploadViewModel cloudUploadViewModel = this.viewModel;
        File file = this.file;
        String name = this.name;
        FileItem item = this.item;
        Throwable error = (Throwable) obj;
        NotificationHelper.getInstance(cloudUploadViewModel.getAppContext()).showFailed(false, file.getName());
        cloudUploadViewModel.finishPathUpload(name, item);
    }
}
