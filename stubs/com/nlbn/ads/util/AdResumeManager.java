// Stand-in for the nlbn ad helper's app-open ad manager under its readable name: the same object and calls as f_2.
package com.nlbn.ads.util;

public final class AdResumeManager extends f_2 {
    AdResumeManager() {
    }

    public static AdResumeManager getInstance() {
        return (AdResumeManager) j();
    }

    public void disableForActivity(Class<?> activityClass) {
        h(activityClass);
    }
}
