/*
 * Does nothing with the Intent it receives; a placeholder configurator callback.
 */
package app.belnolor

import android.content.Intent

object EmptyNullIntentArgs : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
    }
}
