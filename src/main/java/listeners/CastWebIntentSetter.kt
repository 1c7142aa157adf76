/*
 * Sets the boolean intent extra is_cast_web to true.
 */
package listeners

import android.content.Intent

object CastWebIntentSetter : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("is_cast_web", true)
    }
}
