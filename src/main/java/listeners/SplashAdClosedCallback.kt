/*
 * Through its override of c, this sends the splash screen on to the language screen by calling
 * goToLanguage.
 */
package listeners

import ai.a_2
import com.drarirel.casttotv.screenmirroring.screen.SplashActivity

class SplashAdClosedCallback(private val activity: SplashActivity) : a_2() {
    override fun c() {
        activity.goToLanguage()
    }
}
