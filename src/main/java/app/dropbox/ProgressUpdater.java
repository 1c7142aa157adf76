package app.dropbox;

import app.utils.NotificationHelper;

public final class ProgressUpdater implements h8.c_2.c_3 {

    public final DownloadViewModel viewModel;
    public final long totalSize;
    public final String path;

    public ProgressUpdater(DownloadViewModel viewModel, long totalSize, String path) {
        this.viewModel = viewModel;
        this.totalSize = totalSize;
        this.path = path;
    }

    @Override
    public final void a(long byteWritten) {
        // Progress shows only while a conversion writer exists. Once DownloadCallback clears
        // fileWriter, late callbacks are ignored.
        if (viewModel.fileWriter != null) {
            // Example: 3,000 of 12,000 bytes gives 3000 / 120 = 25.
            final int percentage = (int) (byteWritten / (totalSize / 100));
            NotificationHelper.getInstance(viewModel.e()).showProgress(false, percentage, path);
        }
    }
}
