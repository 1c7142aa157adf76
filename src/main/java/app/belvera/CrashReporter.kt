/*
 * Keeps a weak set of objects that reported a throwable, recorded only while enabled is true. When
 * CrashConfig is also enabled, the throwable is logged and sent as a CrashShield report.
 */
package app.belvera

import app.crashreport.CrashLogger
import app.crashreport.CrashReportSender
import app.sdkconfig.CrashConfig
import java.util.Collections
import java.util.WeakHashMap

object CrashReporter {

    // Objects whose code has thrown; held weakly so they can still be collected
    private val trackedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun report(throwable: Throwable?, source: Any) {
        if (!enabled) {
            return
        }
        trackedObjects.add(source)

        if (CrashConfig.isEnabled()) {
            CrashLogger.log(throwable)
            CrashReportSender(throwable, CrashReportSender.CrashType.CrashShield).send()
        }
    }

    @JvmStatic
    fun isTracked(source: Any): Boolean {
        return trackedObjects.contains(source)
    }

    @JvmField
    var enabled: Boolean = false
}
