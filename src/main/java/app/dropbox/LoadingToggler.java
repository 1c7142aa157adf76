/*
 * Pairs a doOnSubscribe consumer that raises the view model's loading flag with an Action that
 * lowers it. kind picks a branch in accept, but both branches set true.
 */
package app.dropbox;

public final class LoadingToggler implements io.reactivex.rxjava3.functions.Action, io.reactivex.rxjava3.functions.Consumer<io.reactivex.rxjava3.disposables.Disposable> {

    public final int kind;
    public final DownloadViewModel viewModel;

    public LoadingToggler(DownloadViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        viewModel.loading.setValue(false);
    }

    /**
     * setValue needs the main thread, so the subscription has to be made there.
     */
    @Override
    public final void accept(io.reactivex.rxjava3.disposables.Disposable disposables) {
        switch (kind) {
            case 1:
                viewModel.loading.setValue(true);
                return;
            default:
                viewModel.loading.setValue(true);
                return;
        }
    }
}
