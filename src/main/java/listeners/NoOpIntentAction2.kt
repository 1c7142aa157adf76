package listeners

import android.content.Intent

/**
 * Leaves the intent unchanged where an (Intent) -> Unit action is expected.
 */
object NoOpIntentAction2 : (Intent) -> Unit {
    // Adds no extras to the intent.
    override fun invoke(intent: Intent) {
    }
}
