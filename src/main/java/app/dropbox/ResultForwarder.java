/*
 * Forwards a Single's outcome to a ResultCallback. Kind 0 is the success consumer and passes on
 * the FolderMetadata. Any other kind is the error consumer and reports Boolean.FALSE. A null
 * callback makes either one do nothing.
 */
package app.dropbox;

import callback.ResultCallback;

public final class ResultForwarder implements io.reactivex.rxjava3.functions.Consumer {

    public final int kind;
    public final ResultCallback callback;

    public ResultForwarder(ResultCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                // Any other value type throws ClassCastException here, so kind 0 fits only a
                // Single of FolderMetadata.
                com.dropbox.core.v2.files.FolderMetadata metadata = (com.dropbox.core.v2.files.FolderMetadata) value;
                if (callback != null) {
                    callback.onResult(metadata);
                }
                return;
            }
            default: {
                // The value is the error; only the failure is reported.
                if (callback != null) {
                    callback.onResult(Boolean.FALSE);
                }
                return;
            }
        }
    }
}
