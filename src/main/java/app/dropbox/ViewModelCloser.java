/*
 * On subscribe, aborts and then closes the view model's current upload writer. DownloadViewModel
 * runs this on io when a NotificationEvent arrives during an upload, and fileWriter must be
 * non-null at that point. The Action lowers the loading flag.
 */
package app.dropbox;

public final class ViewModelCloser implements io.reactivex.rxjava3.core.SingleOnSubscribe<Object>, io.reactivex.rxjava3.functions.Action {

    public final DownloadViewModel viewModel;

    public ViewModelCloser(DownloadViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void subscribe(io.reactivex.rxjava3.core.SingleEmitter<Object> emitter) throws java.io.IOException {
        viewModel.fileWriter.abort();
        viewModel.fileWriter.close();
    }

    @Override
    public final void run() {
        viewModel.loading.setValue(false);
    }
}
