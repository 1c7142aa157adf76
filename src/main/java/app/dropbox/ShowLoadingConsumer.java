/*
 * A doOnSubscribe hook that raises the view model's loading flag when a subscription starts. Both
 * kinds set true, and LoadingStopper lowers the flag again. setValue needs the main thread.
 */
package app.dropbox;

public final class ShowLoadingConsumer implements io.reactivex.rxjava3.functions.Consumer<io.reactivex.rxjava3.disposables.Disposable> {

    public final int kind;
    public final DownloadViewModel viewModel;

    public ShowLoadingConsumer(DownloadViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(io.reactivex.rxjava3.disposables.Disposable disposables) {
        switch (kind) {
            case 0:
                viewModel.loading.setValue(true);
                return;
            default:
                viewModel.loading.setValue(true);
                return;
        }
    }
}
