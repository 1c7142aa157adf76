/*
 * Turns Dropbox byte-count progress for one download into a percentage. Below 100 it updates the
 * download notification; at 100 or more it completes the Observable emitter, unless that emitter
 * is already disposed.
 */
package app.dropbox;

import app.utils.NotificationHelper;

public final class ProgressListener implements com.dropbox.core.util.IOUtil.ProgressListener {

    public final long totalSize;
    public final io.reactivex.rxjava3.core.ObservableEmitter<Object> emitter;
    public final com.dropbox.core.v2.files.FileMetadata entry;
    public final DownloadViewModel viewModel;

    public ProgressListener(DownloadViewModel viewModel, long totalSize, io.reactivex.rxjava3.core.ObservableEmitter<Object> emitter, com.dropbox.core.v2.files.FileMetadata entry) {
        this.viewModel = viewModel;
        this.totalSize = totalSize;
        this.emitter = emitter;
        this.entry = entry;
    }

    @Override
    public final void onProgress(long byteWritten) {
        // E.g. 5,000 of 20,000 bytes gives 500,000 / 20,000 = 25.
        final int percentage = (int) (byteWritten * 100 / totalSize);
        if (percentage >= 100) {
            io.reactivex.rxjava3.core.ObservableEmitter<Object> observableEmitter = emitter;
            if (!observableEmitter.isDisposed())
                observableEmitter.onComplete();
        } else {
            NotificationHelper.getInstance(viewModel.getApplication()).showProgress(true, percentage, entry.getName());
        }
    }
}
