/*
 * Intent callback with an empty body; the intent passes through unchanged.
 */
package app.belnolor

import android.content.Intent

object EmptyNullIntent : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
    }
}
