/*
 * Runs the billing flow end to end under Robolectric. The test fills in the product lists and
 * callbacks on the PurchaseManager singleton, builds a BillingClient wired to the manager's
 * listeners and connects it. After connecting, the manager must be ready and know the yearly
 * subscription; subscribing must then report verified and canceled, leave nothing purchased and
 * keep the app non-premium.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import app.main.AdUtils;

import com.android.billingclient.api.BillingClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listener.PurchaseCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import purchase.PurchaseManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillingManagerTest {

    @Test
    public void storeAnswersUnpaidSoAdsStay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingManager manager = (BillingManager) PurchaseManager.getInstance();
        // The lists are set before startConnection because right after connecting the yearly
        // subscription must already be in subsDetailsById.
        manager.inappSkuList = new ArrayList<>(Arrays.asList("iap_lifetime"));
        manager.subsSkuList = new ArrayList<>(Arrays.asList("sub_yearly", "sub_monthly"));
        List<String> outcome = new ArrayList<>();
        manager.verifyCallback = () -> outcome.add("verified");
        manager.callback = new PurchaseCallback() {
            @Override
            public void onPurchased() {
                outcome.add("purchased");
            }

            @Override
            public void onPurchaseCanceled() {
                outcome.add("canceled");
            }

            @Override
            public void onPurchaseFailed() {
                outcome.add("failed");
            }
        };
        // Purchase updates go to manager.purchaseListener and the connection result to
        // billingListener.
        manager.billingClient = BillingClient.newBuilder(activity)
                .setListener(manager.purchaseListener).enablePendingPurchases().build();
        manager.billingClient.startConnection(manager.billingListener);
        // Idling runs the connection callback and anything it posts.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(manager.billingReady);
        assertTrue(manager.subsDetailsById.containsKey("sub_yearly"));
        manager.subscribe(activity, "sub_yearly");
        shadowOf(Looper.getMainLooper()).idle();

        // The list must hold verified then canceled and nothing else, so neither onPurchased nor
        // onPurchaseFailed fired.
        assertEquals(Arrays.asList("verified", "canceled"), outcome);
        assertFalse(manager.anyPurchased);
        assertFalse(AdUtils.isPremium());
    }
}
