// Stand-in for Google Mobile Ads' InterstitialAd: the type the ad helper hands back on a fill; no ad ever fills here.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
    public abstract String getAdUnitId();
}
