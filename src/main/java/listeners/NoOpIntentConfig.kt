/*
 * Intent setup lambda whose empty body leaves the intent unchanged.
 */
package listeners

import android.content.Intent

val NoOpIntentConfig: Intent.() -> Unit = {}
