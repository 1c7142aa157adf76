/*
 * Handles the owned one-time purchases query made at billing setup. It looks for any purchase
 * containing an ID from the manager's inappSkuList and, with SubsPurchaseVerifier, uses the
 * manager's inappPurchased, inappChecked and subsChecked flags so verifyCallback.onCompleted fires
 * once: on the first owned match, or else from whichever of the two queries finishes second.
 */
package billing;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class InappPurchaseVerifier implements PurchasesResponseListener {
    public final BillingManager manager;
    public final boolean notifyOnPurchase;

    public InappPurchaseVerifier(BillingManager manager, boolean notifyOnPurchase) {
        this.manager = manager;
        this.notifyOnPurchase = notifyOnPurchase;
    }

    @Override
    public final void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
        Log.d("PurchaseEG", "verifyPurchased INAPP  code:" + billingResult.getResponseCode() + " ===   size:" + purchases.size());

        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
            for (Purchase purchase : purchases) {
                for (String sku2 : manager.inappSkuList) {
                    if (purchase.getProducts().contains(sku2)) {
                        Log.d("PurchaseEG", "verifyPurchased INAPP: true");
                        manager.anyPurchased = true;
                        // Only the first match across both verifiers notifies and returns; once
                        // inappPurchased is true, later matches just set anyPurchased and the
                        // loops continue.
                        if (!manager.inappPurchased) {
                            if (notifyOnPurchase) {
                                manager.verifyCallback.onCompleted();
                            }
                            manager.inappPurchased = true;
                            manager.inappChecked = true;
                            return;
                        }
                    }
                }
            }
        }

        // A non-OK result is treated like finding nothing; if the subscription query already
        // finished without a match, this call completes verification.
        if (manager.subsChecked && !manager.inappPurchased) {
            manager.verifyCallback.onCompleted();
        }

        manager.inappChecked  = true;

    }

}
