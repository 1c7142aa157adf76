package analytics;

import android.util.Log;

import logging.Logger;

/**
 * A Runnable which executes the core run logic in runSafely() with a Throwable check so the
 * runnable will never throw unchecked.
 */
public abstract class SafeRunnable implements Runnable {

    @Override
    public final void run() {
        // Catches every Throwable, including Errors, then logs it and reports it through
        // AnalyticsAgent.onError. run() itself never throws.
        try {
            runSafely();
        } catch (Throwable throwable) {
            Logger.log(5, "SafeRunnable", "Internal exception caught and handled by SafeRunnable.", throwable);
            Log.getStackTraceString(throwable);
            AnalyticsAgent.onError("SafeRunnableException", "Internal exception caught and handled by SafeRunnable.", throwable);
        }
    }

    /**
     * The core method which must be implemented in order to extend the run safe logic.
     */
    public abstract void runSafely() throws Exception;
}
