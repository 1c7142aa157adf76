/*
 * Each call to run asks NativeAdManager.loadIntroNative to load for the language screen, with the
 * fixed argument 0.
 */
package listeners

import com.drarirel.casttotv.screenmirroring.screen.LanguageActivity
import app.main.NativeAdManager

class LoadNativeAdCoroutine(private val activity: LanguageActivity) {
    fun run() {
        NativeAdManager.loadIntroNative(activity, 0)
    }
}
