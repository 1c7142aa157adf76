/*
 * On each run, this asks NativeAdManager to show the language native ad for the splash screen,
 * passing null as the second argument.
 */
package listeners

import com.drarirel.casttotv.screenmirroring.screen.SplashActivity
import app.main.NativeAdManager

class SplashInitCoroutine(private val activity: SplashActivity) {
    fun run() {
        NativeAdManager.showLanguageNative(activity, null)
    }
}
