package com.drarirel.casttotv.screenmirroring.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import app.main.AdUtils;
import billing.BillingManager;

import com.android.billingclient.api.BillingClient;
import com.drarirel.casttotv.screenmirroring.R;
import com.nlbn.ads.util.AdsController;

import databinding.PremiumBinding;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import purchase.PurchaseManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PremiumActivityTest {

    private BillingManager manager;

    @Before
    public void openStore() {
        System.setProperty("billing.prices", "iap_lifetime=$29.99,sub_yearly=$19.99,sub_monthly=$4.99,sub_yearly_7d=$19.99");
        manager = (BillingManager) PurchaseManager.getInstance();
        manager.inappSkuList = new ArrayList<>(Arrays.asList("iap_lifetime"));
        manager.subsSkuList = new ArrayList<>(Arrays.asList("sub_yearly", "sub_monthly", "sub_yearly_7d"));
        manager.billingClient = BillingClient.newBuilder(RuntimeEnvironment.getApplication())
                .setListener(manager.purchaseListener).enablePendingPurchases().build();
        manager.billingClient.startConnection(manager.billingListener);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void closeStore() {
        System.clearProperty("billing.prices");
        BillingManager.instance = null;
        BillingClient.clearForTest();
        AdsController.getInstance().enableAdsForTest();
    }

    @Test
    public void purchasesEndUnboughtSoAdsStay() {
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        PremiumBinding binding = activity.getBinding();
        assertEquals("$29.99", binding.priceLifetime.getText().toString());
        assertEquals("$19.99", binding.priceYear.getText().toString());
        assertEquals("$4.99", binding.priceMonth.getText().toString());
        assertEquals(activity.getString(R.string.Try_3_free_trial, "$19.99"), binding.tvFreeTrial.getText().toString());

        binding.rlLifetime.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("iap_lifetime", manager.selectedProductId);
        binding.llFreeTrial.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("sub_yearly_7d", manager.selectedProductId);

        assertFalse(AdUtils.isPremium());
        assertFalse(AdsController.getInstance().isAdsDisabled());
        assertNull(ShadowDialog.getLatestDialog());
        binding.ivClose.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void purchaseRecordedByTheStoreDisablesAds() {
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        BillingClient.recordPurchase("iap_lifetime", "inapp");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AdUtils.isPremium());
        assertTrue(AdsController.getInstance().isAdsDisabled());
        Dialog status = ShadowDialog.getLatestDialog();
        assertTrue(status.isShowing());
        status.findViewById(R.id.btnClose).performClick();
        assertTrue(activity.isFinishing());
    }
}
