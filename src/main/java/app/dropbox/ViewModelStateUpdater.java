/*
 * On subscribe, closes the view model's active download. DownloadViewModel runs this on io when a
 * NotificationEvent arrives during a download, and activeDownload must be non-null then. As a
 * doOnSubscribe consumer it raises the loading flag.
 */
package app.dropbox;

public final class ViewModelStateUpdater implements io.reactivex.rxjava3.core.SingleOnSubscribe<Object>, io.reactivex.rxjava3.functions.Consumer<io.reactivex.rxjava3.disposables.Disposable> {

    public final DownloadViewModel viewModel;

    public ViewModelStateUpdater(DownloadViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void subscribe(io.reactivex.rxjava3.core.SingleEmitter<Object> emitter) {
        viewModel.activeDownload.close();
    }

    @Override
    public final void accept(io.reactivex.rxjava3.disposables.Disposable disposables) {
        viewModel.loading.setValue(true);
    }
}
