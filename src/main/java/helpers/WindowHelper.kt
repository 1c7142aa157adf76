package helpers

import android.app.Activity
import android.view.WindowManager

object WindowHelper {
    /**
     * Lets the window draw the status bar's background, so a transparent status colour shows the content.
     */
    @JvmStatic
    fun setTransparentStatus(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }
}
