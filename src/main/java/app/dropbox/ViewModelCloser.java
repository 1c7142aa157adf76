package app.dropbox;

public final class ViewModelCloser implements ek.m_2, hk.a_2 {

    public final DownloadViewModel viewModel;

    public ViewModelCloser(DownloadViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Expects fileWriter to be non-null. onEvent checks this before scheduling.
     */
    @Override
    public final void e(ek.k_2 emitter) {
        viewModel.fileWriter.a.a();
        viewModel.fileWriter.close();
    }

    @Override
    public final void run() {
        viewModel.loading.j(false);
    }
}
