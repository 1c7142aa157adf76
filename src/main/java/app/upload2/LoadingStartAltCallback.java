package app.upload2;

import app.rx.disposables.RxDisposable;
import app.rx.functions.RxConsumer;

/**
 * Kinds 0, 1 and any other value run the same steps: the argument must be a disposable, or the
 * cast throws, and isLoading is given TRUE.
 */
public final class LoadingStartAltCallback implements RxConsumer {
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
                CloudUploadViewModel cloudUploadViewModel = this.owner;
                RxDisposable disposable = (RxDisposable) obj;
                cloudUploadViewModel.isLoading.j(Boolean.TRUE);
                break;
            case 1:
                CloudUploadViewModel cloudUploadViewModel2 = this.owner;
                RxDisposable disposable2 = (RxDisposable) obj;
                cloudUploadViewModel2.isLoading.j(Boolean.TRUE);
                break;
            default:
                CloudUploadViewModel cloudUploadViewModel3 = this.owner;
                RxDisposable disposable3 = (RxDisposable) obj;
                cloudUploadViewModel3.isLoading.j(Boolean.TRUE);
        }
    }
}
