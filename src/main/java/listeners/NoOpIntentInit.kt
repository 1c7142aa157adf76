/*
 * An Intent initializer that leaves the given intent unchanged, for places that require a function
 * taking an Intent.
 */
package listeners

import android.content.Intent

object NoOpIntentInit : Function1<Intent, Unit> {
    override fun invoke(p1: Intent) {}
}
