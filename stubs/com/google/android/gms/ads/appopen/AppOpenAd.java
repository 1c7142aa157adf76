// Stand-in for Google Mobile Ads' AppOpenAd: no ad ever fills here.
package com.google.android.gms.ads.appopen;

public abstract class AppOpenAd {
    public abstract String getAdUnitId();
}
