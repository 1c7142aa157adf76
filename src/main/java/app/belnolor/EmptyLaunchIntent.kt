/*
 * No-op Intent callback; invoking it leaves the intent untouched.
 */
package app.belnolor

import android.content.Intent

object EmptyLaunchIntent : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
    }
}
