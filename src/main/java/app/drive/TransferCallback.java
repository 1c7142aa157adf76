package app.drive;

import callback.ResultCallback;

public final class TransferCallback implements com.google.api.client.googleapis.media.MediaHttpDownloaderProgressListener, io.reactivex.rxjava3.functions.Consumer {

    public final ResultCallback callback;

    // Reports the download progress as a percentage
    @Override
    public final void progressChanged(com.google.api.client.googleapis.media.MediaHttpDownloader progress) {
        ResultCallback callback = this.callback;
        // Progress is reported only while the media is in progress. For example, 250 of 1000 bytes
        // gives 25.0. A total of 0 reports 0.0 instead of dividing by zero.
        if (progress.getDownloadState() == com.google.api.client.googleapis.media.MediaHttpDownloader.DownloadState.MEDIA_IN_PROGRESS && callback != null) {
            double progressValue = progress.getProgress() * 100.0;
            callback.onResult(progressValue);
        }
    }

    public TransferCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        // Any error ends in the same false result.
        Throwable error = (Throwable) obj;
        ResultCallback callback = this.callback;
        if (callback != null) {
            callback.onResult(false);
        }
    }
}
