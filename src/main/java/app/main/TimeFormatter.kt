package app.main

import java.util.Locale

/**
 * Durations in the lists: "mm:ss", or "h:mm:ss" from one hour on.
 */
object TimeFormatter {
    fun formatDuration(duration: Long): String {
        val seconds = duration / 1000
        return if (seconds >= 3600) String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        else String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }
}
