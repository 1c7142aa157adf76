/*
 * The CloudUploadViewModel constructor and loadFiles pass this to doOnSubscribe, so isLoading
 * turns TRUE as soon as the request is subscribed.
 */
package app.upload2;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Both branches give isLoading TRUE, so kind 0 and any other value behave alike.
 */
public final class LoadingStartCallback implements Consumer {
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
                cloudUploadViewModel.isLoading.setValue(Boolean.TRUE);
                break;
            default:
                CloudUploadViewModel cloudUploadViewModel3 = this.owner;
                cloudUploadViewModel3.isLoading.setValue(Boolean.TRUE);
        }
    }
}
