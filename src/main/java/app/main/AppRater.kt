package app.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import storage.PrefsHelper

/**
 * The rating state, kept as "rate_app" in the app's preferences: true (the default) while the app may still
 * ask for a rating, false once the user has rated or declined.
 */
object AppRater {
    fun isRatingDone(context: Context): Boolean = !PrefsHelper.prefs.getBoolean("rate_app", true)

    fun hasRated(context: Context): Boolean = isRatingDone(context)

    fun markRatingDone(context: Context) {
        PrefsHelper.prefs.edit().putBoolean("rate_app", false).apply()
    }

    /**
     * Opens the app's store page; throws ActivityNotFoundException when no store app can show it.
     */
    fun openPlayStore(activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
    }

    /**
     * The rating prompt is the home screen's (MainActivity.showExitDialog); screens before it show none.
     */
    fun checkAndShow(activity: Activity) {
    }

    fun showIfNeeded(activity: Activity) {
    }
}
