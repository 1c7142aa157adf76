/*
 * Tells the callback true only for a Retrofit response with status 202 (Accepted); any other code,
 * or a null callback, calls nothing.
 */
package app.drive;

import callback.ResultCallback;

import retrofit2.Response;

public final class StatusAcceptor implements io.reactivex.rxjava3.functions.Consumer {

    public final ResultCallback callback;

    @Override
    public final void accept(Object response) {
        ResultCallback callback = this.callback;
        if (((Response) response).code() == 202 && callback != null) {
            callback.onResult(true);
        }
    }

    public StatusAcceptor(ResultCallback callback) {
        this.callback = callback;
    }
}
