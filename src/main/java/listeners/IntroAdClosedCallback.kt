package listeners

import ads.AdCallback
import com.drarirel.casttotv.screenmirroring.screen.IntroActivity

class IntroAdClosedCallback(private val activity: IntroActivity) : AdCallback() {
    /**
     * Moves on from the intro only once the ad is closed.
     */
    override fun onAdClosed() {
        activity.openNextScreen()
    }
}
