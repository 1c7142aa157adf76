/*
 * The override of b stores the given interstitial ad, possibly null, in the intro screen's
 * interstitialAd field, replacing any earlier value.
 */
package listeners

import ai.a_2
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.drarirel.casttotv.screenmirroring.screen.IntroActivity

class IntroAdLoadCallback(private val activity: IntroActivity) : a_2() {
    override fun b(ad: InterstitialAd?) {
        activity.interstitialAd = ad
    }
}
