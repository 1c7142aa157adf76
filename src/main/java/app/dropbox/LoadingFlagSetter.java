/*
 * Drives the view model's loading flag around an RxJava subscription: accept fits doOnSubscribe
 * and sets it true, and run fits doFinally and sets it false. Both use setValue, so both need the
 * main thread.
 */
package app.dropbox;

public final class LoadingFlagSetter implements io.reactivex.rxjava3.functions.Action, io.reactivex.rxjava3.functions.Consumer<io.reactivex.rxjava3.disposables.Disposable> {

    public final DownloadViewModel viewModel;

    public LoadingFlagSetter(DownloadViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        viewModel.loading.setValue(false);
    }

    @Override
    public final void accept(io.reactivex.rxjava3.disposables.Disposable disposables) {
        viewModel.loading.setValue(true);
    }
}
