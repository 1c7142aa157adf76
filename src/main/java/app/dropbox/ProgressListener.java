package app.dropbox;

import app.utils.NotificationHelper;

public final class ProgressListener implements h8.c_2.c_3 {

    public final long totalSize;
    public final ek.e_2 emitter;
    public final r8.r_2 entry;
    public final DownloadViewModel viewModel;

    public ProgressListener(DownloadViewModel viewModel, long totalSize, ek.e_2 emitter, r8.r_2 entry) {
        this.viewModel = viewModel;
        this.totalSize = totalSize;
        this.emitter = emitter;
        this.entry = entry;
    }

    @Override
    public final void a(long byteWritten) {
        // Integer division, e.g. 5,000 of 20,000 bytes gives 5000 / 200 = 25.
        final int percentage = (int) (byteWritten / (totalSize / 100));
        // From 100% on, no progress is drawn and the emitter is signalled instead.
        if (percentage >= 100) {
            nk.b_2.a_2 observableEmitter = (nk.b_2.a_2) emitter;
            if (!observableEmitter.b())
                observableEmitter.d();
        } else {
            NotificationHelper.getInstance(viewModel.e()).showProgress(true, percentage, entry.a);
        }
    }
}
