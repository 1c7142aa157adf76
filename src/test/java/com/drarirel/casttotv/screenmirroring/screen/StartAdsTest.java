/*
 * Walks the start screens (language, intro, home) with seven remote ad preferences switched on,
 * checking that no ad appears while each screen still hands on to the next. setUp also grants the
 * media and notification permissions and stores "per" as true, so the intro leads straight to
 * home, as the cast to MainActivity expects. next follows each started intent by building its
 * activity from that intent. idle advances six virtual seconds so delayed main-looper work runs
 * between steps.
 */
package com.drarirel.casttotv.screenmirroring.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.main.AdUtils;
import app.main.NativeAdManager;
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

/** With every remote ad switch on, each ad request of the start screens goes to the ad helper, none fills, and the screens go on. */
@RunWith(RobolectricTestRunner.class)
public class StartAdsTest {
    @Before
    public void switchAdsOn() {
        Application app = RuntimeEnvironment.getApplication();
        for (String key : new String[] {NativeAdManager.keyLoadNativeLanguage, NativeAdManager.keyLoadNativeIntro,
                NativeAdManager.keyLoadNativeIntro1, NativeAdManager.keyLoadNativeIntro2, NativeAdManager.keyLoadNativePer,
                NativeAdManager.keyLoadBannerAll, NativeAdManager.keyLoadInterVideoImageAudio}) {
            NativeAdManager.NativeAdLoader.setBooleanPref(app, key, true);
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        // commit writes synchronously, so the flag is stored before any screen starts.
        app.getSharedPreferences("dataCastTV", Context.MODE_PRIVATE).edit().putBoolean("per", true).commit();
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void noAdFillsAndTheStartStillReachesHomeAndItsVideos() {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        idle();
        // An empty ad container means no native ad was placed on the language screen.
        assertEquals(0, ((ViewGroup) language.findViewById(R.id.fr_ads)).getChildCount());
        RecyclerView list = language.findViewById(R.id.rcv_data);
        list.getLayoutManager().findViewByPosition(0).performClick();
        language.findViewById(R.id.iv_done).performClick();

        IntroActivity intro = (IntroActivity) next(language);
        // Two Next taps reach the third intro page, where Start is the way forward.
        intro.findViewById(R.id.btnNext).performClick();
        intro.findViewById(R.id.btnNext).performClick();
        intro.findViewById(R.id.btnStart).performClick();

        MainActivity main = (MainActivity) next(intro);
        // A hidden banner and no stored interstitial show that neither home ad loaded.
        assertEquals(View.GONE, main.findViewById(R.id.banner_all).getVisibility());
        assertNull(AdUtils.interstitialAd);
        main.findViewById(R.id.videos).performClick();
        idle();
        assertEquals(VideosActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Idles before and after building the activity named by the next started intent. An unknown
     * class becomes an assertion failure instead of a checked exception, and no started intent at
     * all fails with a NullPointerException.
     */
    private static Activity next(Activity from) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }
}
