/*
 * Starts the splash screen and advances the main looper by six seconds of virtual time so its
 * delayed steps run. It then expects the language screen to be opened next and the splash to be
 * finishing. tearDown stops Koin and clears the billing singleton and the billing client's test
 * state, so the next test starts from scratch.
 */
package com.drarirel.casttotv.screenmirroring.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import billing.BillingManager;

import com.android.billingclient.api.BillingClient;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
        BillingManager.instance = null;
        BillingClient.clearForTest();
    }

    @Test
    public void noUpdateLetsSplashReachLanguage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
