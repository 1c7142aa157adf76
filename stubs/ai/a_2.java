// Stand-in for the nlbn ad helper's interstitial callback (obfuscated name): b() is told of a loaded ad,
// a() that a shown ad was closed, c() that the flow may go on (after a close, or when there is no ad to show).
package ai;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class a_2 {
    public void a() {
    }

    public void b(InterstitialAd interstitialAd) {
    }

    public void c() {
    }
}
