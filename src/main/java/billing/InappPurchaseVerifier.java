package billing;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.applovin.impl.privacy.actions.m_2;

import java.util.List;

import y5.k_2;

public final class InappPurchaseVerifier implements k_2 {
    public final BillingManager manager;
    public final boolean notifyOnPurchase;

    public InappPurchaseVerifier(BillingManager manager, boolean notifyOnPurchase) {
        this.manager = manager;
        this.notifyOnPurchase = notifyOnPurchase;
    }

    @Override
    public final void a(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
        Log.d("PurchaseEG", "verifyPurchased INAPP  code:" + billingResult.a + " ===   size:" + purchases.size());

        if (billingResult.a == BillingResponseCode.OK) {
            for (Purchase purchase : purchases) {
                for (String sku2 : manager.inappSkuList) {
                    if (purchase.b().contains(sku2)) {
                        Log.d("PurchaseEG", "verifyPurchased INAPP: true");
                        manager.anyPurchased = true;
                        if (!manager.inappPurchased) {
                            if (notifyOnPurchase) {
                                ((m_2) manager.verifyCallback).e();
                            }
                            manager.inappPurchased = true;
                            manager.inappChecked = true;
                            return;
                        }
                    }
                }
            }
        }

        if (manager.subsChecked && !manager.inappPurchased) {
            ((m_2) manager.verifyCallback).e();
        }

        manager.inappChecked  = true;

    }

}
