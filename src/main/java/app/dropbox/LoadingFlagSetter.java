package app.dropbox;

/**
 * Sets loading on subscription and clears it on completion.
 */
public final class LoadingFlagSetter implements hk.a_2, hk.c_2<fk.b_2> {

    public final DownloadViewModel viewModel;

    public LoadingFlagSetter(DownloadViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        viewModel.loading.j(false);
    }

    @Override
    public final void accept(fk.b_2 disposables) {
        viewModel.loading.j(true);
    }
}
