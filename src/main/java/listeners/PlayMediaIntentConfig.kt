/*
 * Intent setup applied before opening the phone media player; adds nothing.
 */
package listeners

import android.content.Intent

val PlayMediaIntentConfig: Intent.() -> Unit = {  }
