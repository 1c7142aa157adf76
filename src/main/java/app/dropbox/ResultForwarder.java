package app.dropbox;

import app.callbacks.ResultCallback;

/**
 * Kind 0 forwards loaded metadata. Any other kind treats the value as an error and reports
 * Boolean.FALSE. A null callback is ignored.
 */
public final class ResultForwarder implements hk.c_2 {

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
                r8.u_2 metadata = (r8.u_2) value;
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
