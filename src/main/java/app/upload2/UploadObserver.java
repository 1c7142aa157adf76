/*
 * Observes the writing of one downloaded item to a local file for CloudUploadViewModel, tying each
 * terminal signal back to the view model's download queue.
 */
package app.upload2;

import app.events.EventBus;
import app.events.FileSavedEvent;
import app.model.FileItem;
import io.reactivex.rxjava3.observers.DisposableObserver;
import app.utils.NotificationHelper;

import java.io.File;

public final class UploadObserver extends DisposableObserver {
    public final CloudUploadViewModel viewModel;
    public final FileItem item;
    public final File file;

    public UploadObserver(CloudUploadViewModel viewModel, FileItem item, File file) {
        this.viewModel = viewModel;
        this.item = item;
        this.file = file;
    }

    @Override
    public final void onNext(Object obj) {
        // Each emission is cast to Integer and then dropped, so no progress reaches the
        // notification while the file is written.
        Integer progress = (Integer) obj;
    }

    @Override
    public final void onError(Throwable th) {
        // Both error and completion call finishDownload, which starts the next queued item; only
        // completion posts the saved path.
        NotificationHelper.getInstance(viewModel.getAppContext()).showFailed(true, item.name);
        viewModel.finishDownload(item);
    }

    @Override
    public final void onComplete() {
        // The event carries the path of the file this observer was built with, and it is posted
        // before the queue advances.
        EventBus.getInstance().post(new FileSavedEvent(file.getPath()));
        viewModel.finishDownload(item);
    }
}
