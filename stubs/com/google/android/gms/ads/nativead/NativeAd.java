// Stand-in for Google Mobile Ads' NativeAd: the type the ad helper hands back on a fill; no ad ever fills here.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
