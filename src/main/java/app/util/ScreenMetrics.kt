/*
 * Returns the display metrics from the activity's current resources.
 */
package app.util

import android.app.Activity
import android.util.DisplayMetrics

object ScreenMetrics {
    fun getDisplayMetrics(activity: Activity): DisplayMetrics = activity.resources.displayMetrics
}
