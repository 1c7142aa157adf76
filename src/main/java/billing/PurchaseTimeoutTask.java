/*
 * Runnable that ends purchase verification when billing setup has not reported by the time it
 * runs.
 */
package billing;

import android.util.Log;

import listener.PurchaseVerifyListener;

public final class PurchaseTimeoutTask implements Runnable {
    public final BillingManager manager;
    public final PurchaseVerifyListener callback;

    public PurchaseTimeoutTask(BillingManager manager, PurchaseVerifyListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean isSetupFinished = manager.setupFinished;
        // Setting setupFinished makes a late setup callback skip its ownership check, so the
        // verifiers do not call onCompleted a second time.
        if (!isSetupFinished) {
            Log.e("PurchaseEG", "setBillingListener: timeout ");
            manager.setupFinished = true;
            callback.onCompleted();
        }
    }
}
