package app.drive;

import app.events.ResultCallback;

import lp.y_2;

public final class UploadCallback implements ud.b_2, ResultCallback, hk.c_2 {

    public final ResultCallback callback;

    // Reports the download progress as a percentage
    @Override
    public final void a(ud.a_2 progress) {
        ResultCallback callback = this.callback;
        if (b0.f_2.b(progress.e) == 1 && callback != null) {
            long total = progress.d;
            // For example, f = 300 of d = 1200 reports 25.0. A zero total reports 0.0 instead of
            // NaN.
            double progressValue = total == 0 ? 0.0d : (((double) progress.f) / ((double) total)) * 100.0;
            callback.onResult(progressValue);
        }
    }

    @Override
    public final void onResult(Object result) {
        // A non-Boolean result throws ClassCastException; null is passed on as is.
        Boolean booleanResult = (Boolean) result;
        ResultCallback callback = this.callback;
        if (callback != null) {
            callback.onResult(booleanResult);
        }
    }

    @Override
    public final void accept(Object response) {
        ResultCallback callback = this.callback;
        // Success here means status 200, whereas StatusAcceptor waits for 202.
        if (((y_2) response).a.d == 200 && callback != null) {
            callback.onResult(true);
        }
    }

    public UploadCallback(ResultCallback callback) {
        this.callback = callback;
    }
}
