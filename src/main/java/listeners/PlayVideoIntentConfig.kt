/*
 * Intent setup applied before opening the video player; adds nothing.
 */
package listeners

import android.content.Intent

val PlayVideoIntentConfig: Intent.() -> Unit = {}
