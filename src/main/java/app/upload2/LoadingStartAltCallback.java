/*
 * An RxJava Consumer that ignores the value it receives and turns the owner's isLoading on. This
 * fits a doOnSubscribe slot, where a spinner should appear as work begins.
 */
package app.upload2;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Kinds 0, 1 and any other value run the same step: isLoading is given TRUE.
 */
public final class LoadingStartAltCallback implements Consumer {
    public final int kind;
    public final CloudUploadViewModel owner;
    public LoadingStartAltCallback(CloudUploadViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                // LiveData.setValue must run on the main thread, so any pipeline that calls this
                // consumer has to deliver the call there.
                CloudUploadViewModel cloudUploadViewModel = this.owner;
                cloudUploadViewModel.isLoading.setValue(Boolean.TRUE);
                break;
            case 1:
                CloudUploadViewModel cloudUploadViewModel2 = this.owner;
                cloudUploadViewModel2.isLoading.setValue(Boolean.TRUE);
                break;
            default:
                CloudUploadViewModel cloudUploadViewModel3 = this.owner;
                cloudUploadViewModel3.isLoading.setValue(Boolean.TRUE);
        }
    }
}
