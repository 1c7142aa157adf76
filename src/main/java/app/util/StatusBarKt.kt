/*
 * Reads the platform's status_bar_height dimension in pixels, returning 0 when the resource isn't
 * found.
 */
package app.util

import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.statusBarHeight(): Int {
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
}
