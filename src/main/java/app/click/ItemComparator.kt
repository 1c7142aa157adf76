/*
 * Compares items in one of two ways, chosen by kind: kind 0 puts folders before other file items,
 * and any other kind delegates to compareWith on crash report senders.
 */
package app.click

import app.crashreport.CrashReportSender
import app.belvera.CrashReporter
import app.tracker.Tracker

class ItemComparator @JvmOverloads constructor(private val kind: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        return when (kind) {
            0 -> {
                a as FileItem
                b as FileItem
                // Items with isFolder set come first
                b.isFolder.compareTo(a.isFolder)
            }

            else -> {
                a as CrashReportSender
                b as CrashReportSender
                var result = 0
                // The comparison is skipped, giving 0 as if the items were equal, once
                // CrashReporter tracks Tracker. If compareWith throws, the error is reported and 0
                // is returned.
                if (!CrashReporter.isTracked(Tracker::class.java)) {
                    try {
                        result = a.compareWith(b)
                    } catch (t: Throwable) {
                        CrashReporter.report(t, Tracker::class.java)
                    }
                }
                result
            }
        }
    }

    companion object {
        @JvmField
        val BY_SELECTED: Comparator<Any> = ItemComparator(0)

        @JvmField
        val BY_VALUE: Comparator<Any> = ItemComparator(1)
    }
}
