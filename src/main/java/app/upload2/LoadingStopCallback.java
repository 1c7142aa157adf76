/*
 * Both halves of a loading indicator in one object: accept takes any value and sets isLoading
 * TRUE, and run sets it FALSE. One instance can therefore serve both doOnSubscribe and doFinally.
 */
package app.upload2;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

public final class LoadingStopCallback implements Consumer, Action {

    public final CloudUploadViewModel viewModel;

    public LoadingStopCallback(CloudUploadViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public final void accept(Object obj) {
        CloudUploadViewModel cloudUploadViewModel = this.viewModel;
        cloudUploadViewModel.isLoading.setValue(Boolean.TRUE);
    }

    @Override
    public final void run() {
        this.viewModel.isLoading.setValue(Boolean.FALSE);
    }
}
