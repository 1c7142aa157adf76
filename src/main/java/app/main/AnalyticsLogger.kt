package app.main

import android.util.Log

/**
 * The app's event log: each event (a category and a name) goes to the log, and nowhere else.
 */
object AnalyticsLogger {
    @JvmStatic
    fun logEvent(category: String, event: String) {
        Log.i("AnalyticsLogger", "$category: $event")
    }
}
