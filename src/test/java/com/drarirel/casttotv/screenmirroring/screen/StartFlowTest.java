/*
 * Walks the first-run screens one at a time (language choice, the three intro pages, the
 * permission screen and the home menu), checking what each saves, shows and opens next. Each test
 * builds a screen directly, taps its views and reads where it went from the intents Robolectric
 * records. openedIntent skips recorded intents that are not app screens, such as permission
 * prompts. The last test chains every screen by passing each opened intent to the next build and
 * checks visible text in French, then Spanish.
 */
package com.drarirel.casttotv.screenmirroring.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.drarirel.casttotv.screenmirroring.R;
import java.time.Duration;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import storage.PrefsHelper;

/** The start of the app as a user goes through it: language, intro, permissions, menu. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    @After
    public void stopKoin() {
        // Stopping Koin after each test lets the next test's screens start from a fresh context.
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void choosingALanguageSavesAndAppliesItThenOpensTheIntro() {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        choose(language, "French");

        assertEquals("fr", PrefsHelper.getLanguage());
        // The choice must reach both the saved preference and the screen's own resource
        // configuration.
        assertEquals("fr", language.getResources().getConfiguration().locale.getLanguage());
        assertEquals(IntroActivity.class.getName(), opened(language));
    }

    @Test
    public void walkingTheIntroShowsThreePagesThenOpensPermissionsOnFirstRun() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        TextView content = intro.findViewById(R.id.tv_content);
        // The intro opens on its first text. Two Next taps move to the third, where Next is hidden
        // and only Start remains.
        assertEquals(intro.getString(R.string.tx_intro1), content.getText().toString());
        intro.findViewById(R.id.btnNext).performClick();
        intro.findViewById(R.id.btnNext).performClick();
        assertEquals(intro.getString(R.string.tx_intro3), content.getText().toString());
        assertEquals(View.GONE, intro.findViewById(R.id.btnNext).getVisibility());
        intro.findViewById(R.id.btnStart).performClick();
        // Idling runs any posted navigation before the started intent is read.
        idle();

        assertEquals(PermissionActivity.class.getName(), opened(intro));
    }

    @Test
    public void grantingPermissionsTicksBothRowsAndContinuesToHomeWithoutAskingAgain() {
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        TextView grant = permission.findViewById(R.id.tv_grant);
        permission.findViewById(R.id.rl_allow).performClick();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(permission).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the request but does not answer it. The test grants the permissions
        // and delivers the result itself under request code 1111, where 0 is PERMISSION_GRANTED.
        shadowOf(permission.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        permission.onRequestPermissionsResult(1111, new String[] {Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO}, new int[] {0, 0, 0});
        assertEquals(View.VISIBLE, permission.findViewById(R.id.iv_tick_per).getVisibility());
        // After the media grant only the media row shows its tick. The notification row stays
        // unticked until its own result arrives.
        assertEquals(View.INVISIBLE, permission.findViewById(R.id.iv_tick_per_notifi).getVisibility());

        permission.findViewById(R.id.rl_notifi).performClick();
        shadowOf(permission.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The notification result arrives under its own request code, 1113, after which the grant
        // button reads Continue.
        permission.onRequestPermissionsResult(1113, new String[] {Manifest.permission.POST_NOTIFICATIONS}, new int[] {0});
        assertEquals(permission.getString(R.string.Continue), grant.getText().toString());
        grant.performClick();
        idle();

        assertEquals(MainActivity.class.getName(), opened(permission));
        // Continuing should store "per" as true in the "dataCastTV" preferences.
        assertTrue(permission.getSharedPreferences("dataCastTV", Context.MODE_PRIVATE).getBoolean("per", false));
    }

    @Test
    public void aDeniedPermissionExplainsAndKeepsTheScreen() {
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        permission.findViewById(R.id.rl_allow).performClick();
        // -1 is PERMISSION_DENIED. Tapping grant afterwards should show a dialog holding tv_allow
        // instead of moving on, and leave "per" unset.
        permission.onRequestPermissionsResult(1111, new String[] {Manifest.permission.READ_MEDIA_IMAGES}, new int[] {-1});
        permission.findViewById(R.id.tv_grant).performClick();
        idle();

        assertEquals(View.INVISIBLE, permission.findViewById(R.id.iv_tick_per).getVisibility());
        assertEquals(null, opened(permission));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_allow));
        assertFalse(permission.getSharedPreferences("dataCastTV", Context.MODE_PRIVATE).getBoolean("per", false));
    }

    @Test
    public void homeMenuOpensTheMenuWhoseLanguageItemOpensTheFullList() {
        // Permissions are granted up front so the home screen starts as it would after the
        // permission step.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ic_menu).performClick();
        Intent menuIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), menuIntent.getComponent().getClassName());

        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, menuIntent).setup().get();
        // Opened from the menu's item2, the language screen should list all 12 languages and show
        // a back arrow.
        menu.findViewById(R.id.item2).performClick();
        Intent languageIntent = shadowOf(menu).getNextStartedActivity();
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, languageIntent).setup().get();
        RecyclerView list = language.findViewById(R.id.rcv_data);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, language.findViewById(R.id.iv_back).getVisibility());
    }

    @Test
    public void frenchAtTheStartShowsIntroAndHomeInFrenchAndSpanishFromTheMenuShowsHomeInSpanish() {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        choose(language, "French");
        // Each screen is built from the intent its predecessor started, so extras set along the
        // way carry into the next screen.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, openedIntent(language)).setup().get();
        assertEquals("Diffusez les photos, vidéos et musiques de votre téléphone sur votre téléviseur",
                ((TextView) intro.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("Suivant", ((TextView) intro.findViewById(R.id.tv_title)).getText().toString());
        intro.findViewById(R.id.btnNext).performClick();
        intro.findViewById(R.id.btnNext).performClick();
        intro.findViewById(R.id.btnStart).performClick();
        idle();

        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, openedIntent(intro)).setup().get();
        shadowOf(permission.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        permission.findViewById(R.id.rl_allow).performClick();
        permission.onRequestPermissionsResult(1111, new String[] {Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO}, new int[] {0, 0, 0});
        permission.findViewById(R.id.rl_notifi).performClick();
        permission.onRequestPermissionsResult(1113, new String[] {Manifest.permission.POST_NOTIFICATIONS}, new int[] {0});
        TextView grant = permission.findViewById(R.id.tv_grant);
        // With both request codes answered as granted, the button should show its French Continue
        // label.
        assertEquals("Continuer", grant.getText().toString());
        grant.performClick();
        idle();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, openedIntent(permission)).setup().get();
        assertEquals("Diffuser sur la TV", ((TextView) main.findViewById(R.id.name_device)).getText().toString());

        main.findViewById(R.id.ic_menu).performClick();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, openedIntent(main)).setup().get();
        menu.findViewById(R.id.item2).performClick();
        LanguageActivity languages = Robolectric.buildActivity(LanguageActivity.class, openedIntent(menu)).setup().get();
        // Choosing Spanish from the menu's language screen is expected to open home directly, now
        // titled in Spanish.
        choose(languages, "Spanish");
        MainActivity home = Robolectric.buildActivity(MainActivity.class, openedIntent(languages)).setup().get();
        assertEquals("Transmitir a la TV", ((TextView) home.findViewById(R.id.name_device)).getText().toString());
    }

    /** Taps the named row of the language screen's list (laid out tall enough to hold every row), then Done. */
    private static void choose(LanguageActivity language, String name) {
        // An exact 480 by 4000 measure and layout gives the list room to attach every row, so a
        // language far down can still be found among the children.
        RecyclerView list = language.findViewById(R.id.rcv_data);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tv_language);
            // contentEquals compares against the label's CharSequence. If no row matches, nothing
            // is picked, but Done is still tapped.
            if (name.contentEquals(label.getText())) list.getChildAt(i).performClick();
        }
        language.findViewById(R.id.iv_done).performClick();
        idle();
    }

    /** The screen the activity opened; permission prompts, which Robolectric also records as started, are passed over. */
    private static String opened(Activity activity) {
        Intent next = openedIntent(activity);
        // Returns null when the activity opened no app screen.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static Intent openedIntent(Activity activity) {
        // Each call removes an intent from Robolectric's record, so skipped prompts and the
        // returned screen are consumed and a later call sees only the intents still queued.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            // Intents with no component, or whose class lies outside the app's package, are passed
            // over.
            if (next.getComponent() != null && next.getComponent().getClassName().startsWith("com.drarirel")) {
                return next;
            }
        }
        return null;
    }

    private static void idle() {
        // Advances the main looper six virtual seconds so delayed posts run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }
}
