package app.upload2;

import app.rx.functions.RxAction;

/**
 * All three kind branches do the same thing, so kind never changes the outcome: isLoading is given
 * FALSE.
 */
public final class LoadingResetAction implements RxAction {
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
                owner.isLoading.j(Boolean.FALSE);
                break;
            case 1:
                owner.isLoading.j(Boolean.FALSE);
                break;
            default:
                owner.isLoading.j(Boolean.FALSE);
                break;
        }
    }
}
