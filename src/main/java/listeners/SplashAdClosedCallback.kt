package listeners

import ads.AdCallback
import com.drarirel.casttotv.screenmirroring.screen.SplashActivity

class SplashAdClosedCallback(private val activity: SplashActivity) : AdCallback() {
    override fun onAdClosed() {
        // Continues to the language screen only after the splash ad closes.
        activity.goToLanguage()
    }
}
