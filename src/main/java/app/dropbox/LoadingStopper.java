/*
 * An RxJava Action that lowers the view model's loading flag. DownloadViewModel passes it to
 * doFinally, so the flag drops after success, error or dispose. Every kind sets false.
 */
package app.dropbox;

public final class LoadingStopper implements io.reactivex.rxjava3.functions.Action {

    public final int kind;
    public final DownloadViewModel viewModel;

    public LoadingStopper(DownloadViewModel gridViewModel, int kind) {
        this.kind = kind;
        viewModel = gridViewModel;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                viewModel.loading.setValue(false);
                return;
            default:
                viewModel.loading.setValue(false);
                return;
        }
    }
}
