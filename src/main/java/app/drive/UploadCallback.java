/*
 * Passes progress and results on to a ResultCallback. As a download progress listener it forwards
 * percentages, as a ResultCallback it passes a Boolean on, and as an Rx consumer it reports true
 * for a Retrofit response with status 200. A null callback makes every method do nothing.
 */
package app.drive;

import callback.ResultCallback;

import retrofit2.Response;

public final class UploadCallback implements com.google.api.client.googleapis.media.MediaHttpDownloaderProgressListener, ResultCallback, io.reactivex.rxjava3.functions.Consumer {

    public final ResultCallback callback;

    // Reports the download progress as a percentage
    @Override
    public final void progressChanged(com.google.api.client.googleapis.media.MediaHttpDownloader progress) {
        ResultCallback callback = this.callback;
        if (progress.getDownloadState() == com.google.api.client.googleapis.media.MediaHttpDownloader.DownloadState.MEDIA_IN_PROGRESS && callback != null) {
            // For example, 300 of 1200 bytes reports 25.0. A zero total reports 0.0 instead of
            // NaN.
            double progressValue = progress.getProgress() * 100.0;
            callback.onResult(progressValue);
        }
    }

    @Override
    public final void onResult(Object result) {
        // The result must be a Boolean, or the cast throws ClassCastException.
        Boolean booleanResult = (Boolean) result;
        ResultCallback callback = this.callback;
        if (callback != null) {
            callback.onResult(booleanResult);
        }
    }

    @Override
    public final void accept(Object response) {
        ResultCallback callback = this.callback;
        if (((Response) response).code() == 200 && callback != null) {
            callback.onResult(true);
        }
    }

    public UploadCallback(ResultCallback callback) {
        this.callback = callback;
    }
}
