// Stand-in for the nlbn ad helper's native-ad callback.
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class AdCallback2 {
    public void onNativeAdLoaded(NativeAd nativeAd) {
    }

    public void onAdFailedToLoad() {
    }

    public void onAdFailedToShow() {
    }
}
