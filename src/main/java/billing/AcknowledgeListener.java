package billing;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;

public final class AcknowledgeListener implements y5.b_2 {
    @Override
    public final void a(@NonNull BillingResult billingResult) {
        Log.d("PurchaseEG", "onAcknowledgePurchaseResponse: " + billingResult.b);
    }
}
