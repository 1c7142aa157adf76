/*
 * Through its override of c, this sends the intro screen on to its next screen by calling
 * openNextScreen.
 */
package listeners

import ai.a_2
import com.drarirel.casttotv.screenmirroring.screen.IntroActivity

class IntroAdClosedCallback(private val activity: IntroActivity) : a_2() {
    override fun c() {
        activity.openNextScreen()
    }
}
