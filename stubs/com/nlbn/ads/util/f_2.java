// Stand-in for the nlbn ad helper's app-open ad manager (obfuscated name; also AdResumeManager): it watches the
// activities of the app, keeps the screens that show no app-open ad (h() adds one, i() takes it off again), and
// on each return to another screen asks for the app-open ad, which never fills here.
package com.nlbn.ads.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class f_2 implements Application.ActivityLifecycleCallbacks {
    private static AdResumeManager instance;

    private final Set<Class<?>> disabled = new HashSet<>();
    String adUnitId;

    f_2() {
    }

    public static synchronized f_2 j() {
        if (instance == null) {
            instance = new AdResumeManager();
        }
        return instance;
    }

    void init(Application application, String appOpenAdUnitId) {
        adUnitId = appOpenAdUnitId;
        application.registerActivityLifecycleCallbacks(this);
    }

    public void h(Class<?> activityClass) {
        disabled.add(activityClass);
    }

    public void i(Class<?> activityClass) {
        disabled.remove(activityClass);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (adUnitId != null && !disabled.contains(activity.getClass())
                && !AdsController.getInstance().isAdsDisabled()) {
            Log.d(c_2.TAG, "app open " + adUnitId + " on " + activity.getClass().getSimpleName() + ": no fill");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
