package app.upload2;

import app.rx.disposables.RxDisposable;
import app.rx.functions.RxAction;
import app.rx.functions.RxConsumer;

/**
 * Accept receives the subscription disposable and gives isLoading TRUE; run gives isLoading FALSE.
 */
public final class LoadingStopCallback implements RxConsumer, RxAction {

    public final CloudUploadViewModel viewModel;

    public LoadingStopCallback(CloudUploadViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public final void accept(Object obj) {
        CloudUploadViewModel cloudUploadViewModel = this.viewModel;
        RxDisposable disposable = (RxDisposable) obj;
        cloudUploadViewModel.isLoading.j(Boolean.TRUE);
    }

    @Override
    public final void run() {
        this.viewModel.isLoading.j(Boolean.FALSE);
    }
}
