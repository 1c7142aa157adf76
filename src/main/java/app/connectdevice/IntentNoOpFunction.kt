package app.connectdevice

import android.content.Intent

/**
 * Настройка Intent, которая ничего не меняет.
 */
object IntentNoOpFunction : (Intent) -> Unit {
    /**
     * Leaves the intent unchanged, for places that require an intent setup function.
     */
    override fun invoke(intent: Intent) {
    }
}
