/*
 * Ends one upload and chains the next. Success and error both arrive in accept. Only a success
 * reaches the caller's callback, but the finished path is purged from pendingPaths either way. If
 * paths remain, uploadFile runs again with the same name and callback; otherwise the notification
 * with id 11111 is cancelled.
 */
package app.dropbox;

import androidx.core.app.NotificationManagerCompat;

import callback.ResultCallback;

/**
 * Runs when one upload ends. It clears the writer, reports the entry, drops the finished path
 * and then starts the next pending path.
 */
public final class UploadCallback implements io.reactivex.rxjava3.functions.BiConsumer<com.dropbox.core.v2.files.FileMetadata, Throwable> {

    public final ResultCallback callback;
    public final String key;
    public final String name;
    public final DownloadViewModel viewModel;

    public UploadCallback(DownloadViewModel viewModel, ResultCallback callback, String key, String name) {
        this.viewModel = viewModel;
        this.callback = callback;
        this.key = key;
        this.name = name;
    }

    @Override
    public final void accept(com.dropbox.core.v2.files.FileMetadata entry, Throwable throwable) {
        viewModel.fileWriter = null;
        // Must be false before uploadFile is called below, or that call would return at its
        // isUploading check.
        viewModel.uploading.setValue(false);

        if (entry != null && callback != null) {
            callback.onResult(entry);
        }
        // Walks backwards so removals keep the remaining indexes valid, and compares with equals
        // so every copy of the path goes. Example: [p, q, p] finishing p leaves [q].
        int i = viewModel.pendingPaths.size();
        while (--i >= 0) {
            if (((String) viewModel.pendingPaths.get(i)).equals(key)) {
                viewModel.pendingPaths.remove(i);
            }
        }
        if (!viewModel.pendingPaths.isEmpty()) {
            viewModel.uploadFile(name, callback);
        } else {
            NotificationManagerCompat.from(viewModel.application).cancel(11111);
        }
    }
}
