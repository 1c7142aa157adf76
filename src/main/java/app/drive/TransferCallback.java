package app.drive;

import app.events.ResultCallback;

public final class TransferCallback implements ud.b_2, hk.c_2 {

    public final ResultCallback callback;

    // Reports the download progress as a percentage
    @Override
    public final void a(ud.a_2 progress) {
        ResultCallback callback = this.callback;
        // Progress is reported only when b returns 1. For example, f = 250 and d = 1000 gives
        // 25.0. A total of 0 reports 0.0 instead of dividing by zero.
        if (b0.f_2.b(progress.e) == 1 && callback != null) {
            long total = progress.d;
            double progressValue = total == 0 ? 0.0d : (((double) progress.f) / ((double) total)) * 100.0;
            callback.onResult(progressValue);
        }
    }

    public TransferCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        // Any error ends in the same false result.
        Throwable error = (Throwable) obj;
        ResultCallback callback = this.callback;
        if (callback != null) {
            callback.onResult(false);
        }
    }
}
