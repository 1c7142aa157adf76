package app.dropbox;

/**
 * Sets loading on subscription. Both kind values behave the same.
 */
public final class ShowLoadingConsumer implements hk.c_2<fk.b_2> {

    public final int kind;
    public final DownloadViewModel viewModel;

    public ShowLoadingConsumer(DownloadViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(fk.b_2 disposables) {
        switch (kind) {
            case 0:
                viewModel.loading.j(true);
                return;
            default:
                viewModel.loading.j(true);
                return;
        }
    }
}
