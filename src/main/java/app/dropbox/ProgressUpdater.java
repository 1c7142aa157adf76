package app.dropbox;

import app.utils.NotificationHelper;

public final class ProgressUpdater implements com.dropbox.core.util.IOUtil.ProgressListener {

    public final DownloadViewModel viewModel;
    public final long totalSize;
    public final String path;

    public ProgressUpdater(DownloadViewModel viewModel, long totalSize, String path) {
        this.viewModel = viewModel;
        this.totalSize = totalSize;
        this.path = path;
    }

    @Override
    public final void onProgress(long byteWritten) {
        // Progress shows only while an upload writer exists. Once UploadCallback clears
        // fileWriter, late callbacks are ignored.
        if (viewModel.fileWriter != null) {
            // Example: 3,000 of 12,000 bytes gives 300,000 / 12,000 = 25.
            final int percentage = (int) (byteWritten * 100 / totalSize);
            NotificationHelper.getInstance(viewModel.getApplication()).showProgress(false, percentage, path);
        }
    }
}
