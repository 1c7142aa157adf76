// Stand-in for the nlbn ad helper's app-facing interstitial callback: a loaded ad reaches onAdLoaded, and
// onAdClosed runs when the flow may go on (after a close, or when there is no ad to show).
package ads;

import ai.a_2;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdCallback extends a_2 {
    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdClosed() {
    }

    @Override
    public void b(InterstitialAd interstitialAd) {
        onAdLoaded(interstitialAd);
    }

    @Override
    public void c() {
        onAdClosed();
    }
}
