/*
 * Runs one Robolectric test, Flow, from a plain main method. main checks that the app's classes
 * load, hands Flow to JUnit, and turns the result into the process exit status. Flow walks the
 * screens in a fixed order. Robolectric starts no activity by itself, so next takes the intent the
 * previous screen recorded and builds that activity. Between steps, idle moves the main looper's
 * clock on, so each screen's posted and delayed work runs before its views are read.
 */
package com.drarirel.casttotv.screenmirroring.run;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.drarirel.casttotv.screenmirroring.R;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's run command: starts the App and its launcher screen, SplashActivity, under Robolectric and
 * follows the start as a user taps through it (language, intro, permissions), printing each screen it reaches,
 * up to the home screen.
 */
public class RunApp {
    static final String PACKAGE = "com.drarirel.casttotv.screenmirroring.";

    /**
     * Each name is loaded by reflection rather than referenced. The first one that is missing
     * prints a note and ends main before any test runs.
     */
    public static void main(String[] args) {
        for (String name : new String[] {"App", "screen.SplashActivity", "screen.MainActivity"}) {
            try {
                Class.forName(PACKAGE + name);
            } catch (ClassNotFoundException e) {
                System.out.println("RunApp: " + name + " is not in the build yet (see README, Left out of the build)");
                return;
            }
        }
        // JUnitCore runs Flow under its RobolectricTestRunner and collects failures instead of
        // throwing, so each one is printed with its full trace.
        Result result = JUnitCore.runClasses(Flow.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("RunApp: failed: " + failure.getTrace());
        }
        // The status is 0 only when every test passed and 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Flow {
        @After
        public void stopKoin() {
            // Ends the global Koin context the run leaves behind, so a later startKoin in the same
            // JVM does not find a context already started.
            GlobalContext.INSTANCE.stopKoin();
        }

        @Test
        public void startToHome() throws Exception {
            Activity splash = start(new Intent(Intent.ACTION_MAIN).setClassName(
                    "com.drarirel.casttotv.screenmirroring", PACKAGE + "screen.SplashActivity"));
            print(splash, "fetches remote config, then goes on");

            Activity language = next(splash);
            RecyclerView languages = language.findViewById(R.id.rcv_data);
            // findViewByPosition finds only a laid-out row. setup and idle in start have laid the
            // list out; if row 0 were not shown, this would be null and the next line would throw.
            View first = languages.getLayoutManager().findViewByPosition(0);
            TextView label = first.findViewById(R.id.tv_language);
            print(language, languages.getAdapter().getItemCount() + " languages; taps " + label.getText() + ", then Done");
            first.performClick();
            language.findViewById(R.id.iv_done).performClick();

            Activity intro = next(language);
            // Pages 1 and 2 are left with btnNext and page 3 with btnStart. idle after each tap
            // lets the change to the next page run before its text is read.
            for (int page = 1; page <= 3; page++) {
                TextView content = intro.findViewById(R.id.tv_content);
                print(intro, "page " + page + ": " + content.getText());
                View button = intro.findViewById(page < 3 ? R.id.btnNext : R.id.btnStart);
                button.performClick();
                idle();
            }

            Activity permission = next(intro);
            print(permission, "taps the media and notification rows and allows both");
            // The shadow grant makes the app's checks see these permissions as held. Each result
            // below is then handed to the screen directly, with 0
            // (PackageManager.PERMISSION_GRANTED) for every permission.
            shadowOf(permission.getApplication()).grantPermissions(
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
            permission.findViewById(R.id.rl_allow).performClick();
            permission.onRequestPermissionsResult(1111, new String[] {Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO}, new int[] {0, 0, 0});
            permission.findViewById(R.id.rl_notifi).performClick();
            permission.onRequestPermissionsResult(1113, new String[] {Manifest.permission.POST_NOTIFICATIONS}, new int[] {0});
            TextView grant = permission.findViewById(R.id.tv_grant);
            print(permission, "button reads " + grant.getText() + "; taps it");
            grant.performClick();

            Activity main = next(permission);
            TextView device = main.findViewById(R.id.name_device);
            print(main, "home screen; cast card reads " + device.getText());
        }

        /**
         * Loads the class the intent names. setup then drives it through create, start, resume and
         * visible, as a launch would.
         */
        private static Activity start(Intent intent) throws ClassNotFoundException {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        }

        /** The screen that [from] started, started in turn the way Android would. */
        private static Activity next(Activity from) throws ClassNotFoundException {
            // Idles first, so that a startActivity the screen posted or delayed has run and been
            // recorded.
            idle();
            // The shadow removes the intent it returns, so each call sees only screens started
            // since the last call.
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent == null) {
                throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
            }
            return start(intent);
        }

        private static void idle() {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        }

        private static void print(Activity activity, String what) {
            System.out.println("RunApp: " + activity.getClass().getSimpleName() + ": " + what);
        }
    }
}
