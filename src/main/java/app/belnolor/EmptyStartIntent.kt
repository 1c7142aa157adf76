/*
 * Empty Intent callback; calling it adds no extras or flags.
 */
package app.belnolor

import android.content.Intent

object EmptyStartIntent : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
    }
}
