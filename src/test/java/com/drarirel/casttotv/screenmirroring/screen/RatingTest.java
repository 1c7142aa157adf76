/*
 * Robolectric tests for MainActivity's back press, which shows a rating dialog and keeps the
 * activity open until AppRater records that rating is done. backPress is the shared first step: it
 * checks that the dialog is showing and that main is not finishing, then returns the dialog. Each
 * test builds its own MainActivity after granting the media and notification permissions, and
 * stopKoin clears Koin afterwards.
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
import app.main.AppRater;
import com.drarirel.casttotv.screenmirroring.R;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Main's back press asks for a rating until the user has rated or declined; each choice closes the app. */
@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    private MainActivity main;

    @Before
    public void openHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        // setup() takes home through create, start and resume, so onBackPressed acts on a running
        // screen.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void notNowRemembersTheAnswerAndExits() {
        Dialog dialog = backPress();
        dialog.findViewById(R.id.tv_not_now).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
        // Not now records rating as done, so a later back press exits without asking, as
        // onceRatedBackExitsWithoutAsking shows.
        assertTrue(AppRater.INSTANCE.isRatingDone(main));
    }

    @Test
    public void rateOnStoreOpensTheStorePageAndExits() {
        backPress().findViewById(R.id.tv_rate_on_store).performClick();

        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page is opened with ACTION_VIEW on a market URI built from the app's package
        // name.
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateInAppEndsTheDialogWhenTheReviewFlowCannotRun() {
        Dialog dialog = backPress();
        dialog.findViewById(R.id.tv_rate_in_app).performClick();
        // Six seconds of main-looper time run any delayed work posted after the in-app choice, so
        // the dialog has closed and main is finishing by the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void onceRatedBackExitsWithoutAsking() {
        // Marking rating as done before the back press means no dialog should be shown.
        AppRater.INSTANCE.markRatingDone(main);
        main.onBackPressed();

        // No dialog is shown at any point in this test, so the latest dialog is null.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(main.isFinishing());
    }

    private Dialog backPress() {
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());
        return dialog;
    }
}
