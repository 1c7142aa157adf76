package app.dropbox;

/**
 * Sets loading on subscription and clears it on completion. Kind has no effect.
 */
public final class LoadingToggler implements hk.a_2, hk.c_2<fk.b_2> {

    public final int kind;
    public final DownloadViewModel viewModel;

    public LoadingToggler(DownloadViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        viewModel.loading.j(false);
    }

    @Override
    public final void accept(fk.b_2 disposables) {
        switch (kind) {
            case 1:
                viewModel.loading.j(true);
                return;
            default:
                viewModel.loading.j(true);
                return;
        }
    }
}
