/*
 * Robolectric tests that open PremiumActivity from the home screen's premium icon, then check the
 * shown prices, the chosen product and how a recorded purchase affects ads. The "billing.prices"
 * property sets prices for four product ids before the main looper is idled.
 * PurchaseManager.getInstance() is cast to BillingManager so that selectedProductId can be read.
 * closeStore clears Koin, the property, the BillingManager singleton, BillingClient's record and
 * the ads state, so each test starts with no purchase.
 */
package com.drarirel.casttotv.screenmirroring.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.main.AdUtils;
import billing.BillingManager;

import com.android.billingclient.api.BillingClient;
import com.drarirel.casttotv.screenmirroring.R;
import com.nlbn.ads.util.AdsController;

import databinding.PremiumBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import purchase.PurchaseManager;

/** The premium screen as home opens it, over the store that the App connects to at its start. */
@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {

    private BillingManager manager;
    private ActivityController<MainActivity> homeScreen;
    private MainActivity home;

    @Before
    public void openStore() {
        // the App has connected its store; the products' details are asked for once the connection answers
        System.setProperty("billing.prices", "iap_lifetime=$29.99,sub_yearly=$19.99,sub_monthly=$4.99,sub_yearly_7d=$19.99");
        // Idling lets the store connection answer and its product details arrive before the home
        // screen is built.
        shadowOf(Looper.getMainLooper()).idle();
        manager = (BillingManager) PurchaseManager.getInstance();
        // The media and notification permissions are granted before MainActivity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        // The controller is kept so that a test can pause and resume home later.
        homeScreen = Robolectric.buildActivity(MainActivity.class).setup();
        home = homeScreen.get();
    }

    @After
    public void closeStore() {
        GlobalContext.INSTANCE.stopKoin();
        System.clearProperty("billing.prices");
        BillingManager.instance = null;
        BillingClient.clearForTest();
        AdsController.getInstance().enableAdsForTest();
    }

    private PremiumActivity openPremium() {
        home.findViewById(R.id.ic_premium).performClick();
        // The icon's intent is captured, and PremiumActivity is built from it as home would start
        // it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(PremiumActivity.class, intent).setup().get();
    }

    @Test
    public void purchasesEndUnboughtSoAdsStay() {
        PremiumActivity activity = openPremium();
        PremiumBinding binding = activity.getBinding();
        assertEquals("$29.99", binding.priceLifetime.getText().toString());
        assertEquals("$19.99", binding.priceYear.getText().toString());
        assertEquals("$4.99", binding.priceMonth.getText().toString());
        // sub_yearly and sub_yearly_7d are both priced $19.99; the trial line formats
        // Try_3_free_trial with that price.
        assertEquals(activity.getString(R.string.Try_3_free_trial, "$19.99"), binding.tvFreeTrial.getText().toString());

        binding.rlLifetime.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a plan only changes selectedProductId: rlLifetime picks iap_lifetime and
        // llFreeTrial picks sub_yearly_7d.
        assertEquals("iap_lifetime", manager.selectedProductId);
        binding.llFreeTrial.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("sub_yearly_7d", manager.selectedProductId);

        // No purchase was recorded, so premium stays off, ads stay enabled and no status dialog
        // appears.
        assertFalse(AdUtils.isPremium());
        assertFalse(AdsController.getInstance().isAdsDisabled());
        assertNull(ShadowDialog.getLatestDialog());
        binding.ivClose.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ic_premium).getVisibility());
    }

    @Test
    public void purchaseRecordedByTheStoreDisablesAds() {
        PremiumActivity activity = openPremium();
        // The store records an iap_lifetime purchase of type inapp, and idling delivers it to the
        // app.
        BillingClient.recordPurchase("iap_lifetime", "inapp");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AdUtils.isPremium());
        assertTrue(AdsController.getInstance().isAdsDisabled());
        // The purchase shows a status dialog, and closing it finishes the premium screen.
        Dialog status = ShadowDialog.getLatestDialog();
        assertTrue(status.isShowing());
        status.findViewById(R.id.btnClose).performClick();
        assertTrue(activity.isFinishing());
        // Home is paused and resumed so that it reapplies the premium state and hides its icon.
        homeScreen.pause().resume();
        assertEquals(View.GONE, home.findViewById(R.id.ic_premium).getVisibility());
    }
}
