/*
 * Compares either crash reports or report files, so one Comparator type serves both sorts. The
 * shared instances are in the companion object.
 */
package crashreport

import reports.CrashReportSender
import storage.ReportStorage
import java.io.File

// Mode 0 orders crash reports, any other mode orders files by their name prefix.
class SortOrder(val mode: Int) : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int {
        when (mode) {
            0 -> {
                val report = o1 as CrashReportSender
                val other = o2 as CrashReportSender
                return report.compareTo(other)
            }
            else -> {
                val file = o1 as File
                val otherFile = o2 as File
                val prefixLength = ReportStorage.NAME_PREFIX_LENGTH
                // Only the first NAME_PREFIX_LENGTH characters of each name are compared, as
                // strings. A name shorter than that makes substring throw.
                return file.name.substring(0, prefixLength).compareTo(otherFile.name.substring(0, prefixLength))
            }
        }
    }

    companion object {
        @JvmField
        val crashReportOrder = SortOrder(0)

        @JvmField
        val fileNameOrder = SortOrder(1)
    }
}
