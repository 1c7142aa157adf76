/*
 * Robolectric tests for AuthAccountActivity, which takes an intent action naming a cloud service
 * and goes on to sign-in or to that service's manager screen. setUp points preferences at MyPref
 * and the Drive root at a local address through a system property; tearDown clears the Drive
 * session, the stored Dropbox answer, the property and Koin so no test leaks into the next. Each
 * test checks which activity was started next and whether the hub finishes.
 */
package com.cloud.filecloudmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cloud.filecloudmanager.cloud.CloudScreenActions;
import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity;
import com.dropbox.core.android.AuthActivity;
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity;
import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity;
import com.drarirel.casttotv.screenmirroring.App;
import com.drarirel.casttotv.screenmirroring.R;
import com.drarirel.casttotv.screenmirroring.screen.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.drive.DriveSession;
import storage.PrefsHelper;

/** The cloud hub, started with the action the cloud tiles give it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthAccountActivityTest {

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // PrefsHelper.prefs is lateinit and must be set before any code reads it; the Dropbox test
        // reads the saved token back from it.
        PrefsHelper.prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // The Drive client takes its root from this property; the Google sign-in test checks the
        // session's root URL against it.
        System.setProperty("drive.root_url", "http://127.0.0.1:8766/");
        CloudScreenActions.online();
    }

    @After
    public void tearDown() {
        // DriveSession.instance is static and would otherwise carry a session into
        // cancelledSignInFailsAndCloses, which expects null.
        DriveSession.instance = null;
        // AuthActivity.result is static too; clearing it keeps one test's Dropbox answer out of
        // the next.
        AuthActivity.result = null;
        System.clearProperty("drive.root_url");
        // Koin is global; stopping it here leaves none running when the next test starts.
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Creates and resumes the hub with the given action, then idles the main looper so work posted
     * during setup runs before the test reads what was started.
     */
    private static AuthAccountActivity start(String action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthAccountActivity.class).setAction(action);
        AuthAccountActivity activity = Robolectric.buildActivity(AuthAccountActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Only this test runs with App; the others use a plain Application.
     */
    @Test
    @Config(application = App.class)
    public void homeDriveTileOpensTheHubForGoogleDrive() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.drive).performClick();

        Intent hub = shadowOf(main).getNextStartedActivity();
        assertEquals(AuthAccountActivity.class.getName(), hub.getComponent().getClassName());
        // The drive tile must start the hub with the action "google drive", the same action the
        // other tests pass to start().
        assertEquals("google drive", hub.getAction());
    }

    @Test
    public void googleDriveSignsInWithTheDriveScopeThenOpensDrive() {
        AuthAccountActivity activity = CloudScreenActions.signInToGoogle("ann@example.com");

        // After sign-in the hub must start GoogleDriverActivity, finish, and leave a session whose
        // client uses the root set in setUp.
        assertEquals(GoogleDriverActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("http://127.0.0.1:8766/", DriveSession.instance.service.getRootUrl());
    }

    @Test
    public void cancelledSignInFailsAndCloses() {
        AuthAccountActivity activity = start("google drive");
        // The hub first asks the sign-in screen for a result; answering RESULT_CANCELED with no
        // data must show login_fail, finish and leave no session.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.login_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(null, DriveSession.instance);
    }

    @Test
    public void oneDriveOpensItsManager() {
        // OneDrive has no sign-in step here: the hub goes straight to OneDriveActivity.
        AuthAccountActivity oneDrive = start("one drive");
        assertEquals(OneDriveActivity.class.getName(),
                shadowOf(oneDrive).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dropboxSignsInOnceThenOpensItsManager() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthAccountActivity.class).setAction("dropbox");
        // The controller is kept so the hub can be paused and resumed as if coming back from the
        // sign-in screen.
        ActivityController<AuthAccountActivity> controller = Robolectric.buildActivity(AuthAccountActivity.class, intent).setup();
        AuthAccountActivity activity = controller.get();
        assertEquals(AuthActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The answer Dropbox's sign-in screen leaves, then the hub is back in front.
        AuthActivity.result = new Intent().putExtra("ACCESS_TOKEN", "oauth2:").putExtra("ACCESS_SECRET", "sl.token")
                .putExtra("UID", "7").putExtra("CONSUMER_KEY", "app_key");
        // On resume the hub reads AuthActivity.result, stores the ACCESS_SECRET extra under
        // "dropbox token" in MyPref, starts DropboxActivity and finishes.
        controller.pause().resume();

        assertEquals("sl.token", PrefsHelper.prefs.getString("dropbox token", ""));
        assertEquals(DropboxActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
