package listeners

import ads.AdCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.drarirel.casttotv.screenmirroring.screen.IntroActivity

class IntroAdLoadCallback(private val activity: IntroActivity) : AdCallback() {
    /**
     * Stores the loaded ad on the activity; a null ad is stored as is.
     */
    override fun onAdLoaded(ad: InterstitialAd?) {
        activity.interstitialAd = ad
    }
}
