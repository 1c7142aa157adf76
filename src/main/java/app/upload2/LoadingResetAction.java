/*
 * An RxJava Action that sets the owner's isLoading to FALSE. Kind 0, kind 1 and any other kind all
 * take this same step, so the kind value does not change the result.
 */
package app.upload2;

import io.reactivex.rxjava3.functions.Action;

public final class LoadingResetAction implements Action {
    public final int kind;
    public final CloudUploadViewModel owner;

    public LoadingResetAction(CloudUploadViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                owner.isLoading.setValue(Boolean.FALSE);
                break;
            case 1:
                owner.isLoading.setValue(Boolean.FALSE);
                break;
            default:
                owner.isLoading.setValue(Boolean.FALSE);
                break;
        }
    }
}
