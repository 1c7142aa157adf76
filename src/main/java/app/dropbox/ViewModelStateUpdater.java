package app.dropbox;

public final class ViewModelStateUpdater implements ek.m_2, hk.c_2<fk.b_2> {

    public final DownloadViewModel viewModel;

    public ViewModelStateUpdater(DownloadViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * onEvent schedules this only while activeDownload is set and a download is running.
     */
    @Override
    public final void e(ek.k_2 emitter) {
        viewModel.activeDownload.close();
    }

    @Override
    public final void accept(fk.b_2 disposables) {
        viewModel.loading.j(true);
    }
}
