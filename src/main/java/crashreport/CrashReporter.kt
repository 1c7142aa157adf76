/*
 * Collects crash reports for SDK code and uploads them. As the uncaught exception handler, it
 * saves a report only when a frame from the SDK appears somewhere in the throwable's cause chain.
 * It then always hands the crash to the handler it replaced. uploadReports loads the saved report
 * files, keeps the valid ones in sorted order and sends at most five. Success is handled by
 * CrashReportUploadCallback.
 */
package crashreport

import com.facebook.internal.d0_2
import org.json.JSONArray
import reports.CrashLogger
import reports.CrashReportSender
import reports.MediaFileUtils
import reports.ReportFileFilter
import java.io.File

class CrashReporter private constructor(
    private val previousHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        var isSdkRelated = false
        var current: Throwable? = e
        var previous: Throwable? = null
        // Walk the cause chain looking for a stack frame that belongs to the SDK
        loop@ while (current != null && current !== previous) {
            for (element in current.stackTrace) {
                if (MediaFileUtils.isSdkRelated(element)) {
                    isSdkRelated = true
                    break@loop
                }
            }
            previous = current
            current = current.cause
        }
        if (isSdkRelated) {
            CrashLogger.process(e)
            CrashReportSender(e, CrashReportSender.CrashType.CrashReport).save()
        }
        // This runs whether or not a report was saved, so the previous crash handling still
        // happens.
        previousHandler?.uncaughtException(t, e)
    }

    companion object Uploader {

        @JvmField
        var instance: CrashReporter? = null

        @JvmField
        val TAG: String? = CrashReporter::class.java.canonicalName

        fun uploadReports() {
            // Nothing is uploaded when d0_2.D() returns true.
            if (d0_2.D()) {
                return
            }
            val reportDir = MediaFileUtils.getReportDir()
            val files: Array<File> = if (reportDir == null) {
                arrayOf()
            } else {
                // If the directory is missing or cannot be listed, files is empty, and an empty
                // array is still sent.
                reportDir.listFiles(ReportFileFilter.INSTANCE) ?: arrayOf()
            }
            val reports = ArrayList<CrashReportSender>(files.size)
            for (file in files) {
                reports.add(CrashReportSender.Loader.load(file))
            }
            val validReports = reports.filter { it.isValid() }.sortedWith(SortOrder.crashReportOrder)
            val array = JSONArray()
            // With 8 valid reports, only the first 5 in sort order go into the request.
            for (i in 0 until Math.min(validReports.size, 5)) {
                array.put(validReports[i])
            }
            MediaFileUtils.sendReports("crash_reports", array, CrashReportUploadCallback(validReports))
        }
    }
}
