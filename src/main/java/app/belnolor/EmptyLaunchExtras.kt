/*
 * Intent callback that does nothing, leaving the given intent exactly as passed.
 */
package app.belnolor

import android.content.Intent

object EmptyLaunchExtras : (Intent) -> Unit {
  override fun invoke(intent: Intent) {
  }
}
