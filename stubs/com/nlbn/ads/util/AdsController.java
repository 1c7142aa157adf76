// Stand-in for the nlbn ad helper's switch that turns all ads off (after a purchase).
package com.nlbn.ads.util;

public final class AdsController {
    private static final AdsController INSTANCE = new AdsController();

    private boolean adsDisabled;

    private AdsController() {
    }

    public static AdsController getInstance() {
        return INSTANCE;
    }

    public void disableAds() {
        adsDisabled = true;
    }

    public boolean isAdsDisabled() {
        return adsDisabled;
    }

    /** Test hook: ads on again, as on a fresh install (a test that disabled them puts them back). */
    public void enableAdsForTest() {
        adsDisabled = false;
    }
}
