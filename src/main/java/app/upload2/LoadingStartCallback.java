package app.upload2;

import app.rx.disposables.RxDisposable;
import app.rx.functions.RxConsumer;

/**
 * Both branches cast the argument to a disposable and give isLoading TRUE, so kind 0 and any other
 * value behave alike.
 */
public final class LoadingStartCallback implements RxConsumer {
        public final int kind;
        public final CloudUploadViewModel owner;
        public LoadingStartCallback(CloudUploadViewModel owner, int kind){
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
            default:
                CloudUploadViewModel cloudUploadViewModel3 = this.owner;
                RxDisposable disposable3 = (RxDisposable) obj;
                cloudUploadViewModel3.isLoading.j(Boolean.TRUE);
        }
    }
}
