package app.drive;

import app.events.ResultCallback;

import lp.y_2;

public final class StatusAcceptor implements hk.c_2 {

    public final ResultCallback callback;

    @Override
    public final void accept(Object response) {
        ResultCallback callback = this.callback;
        // Only status 202 counts as success; other statuses and a null callback report nothing.
        if (((y_2) response).a.d == 202 && callback != null) {
            callback.onResult(true);
        }
    }

    public StatusAcceptor(ResultCallback callback) {
        this.callback = callback;
    }
}
