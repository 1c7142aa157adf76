/*
 * The abstract purchase API whose single instance is a BillingManager, created on the first
 * getInstance and kept in BillingManager.instance.
 */
package purchase;

import android.app.Activity;

import billing.BillingManager;

public abstract class PurchaseManager {

    public static PurchaseManager getInstance() {
        if (BillingManager.instance == null) {
            BillingManager.instance = new BillingManager();
        }
        return BillingManager.instance;
    }

    public abstract String getSubscriptionPrice(String itemId);

    public abstract String subscribe(Activity activity, String selectedSubId);

    public abstract String purchase(Activity activity, String productId);
}
