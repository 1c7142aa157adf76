/*
 * Handles the result of a report upload. When the response's c is null and d holds a JSON success
 * flag set to true, each valid report's path is passed to g_2.a. JSON errors are ignored.
 */
package app.report

import aa.g_2
import k9.u_2
import k9.z_2
import org.json.JSONException

class ReportUploadCallback(private val validReports: ArrayList<ReportItem?>) : u_2.b_2 {
    override fun a(response: z_2) {
        try {
            if (response.c == null && response.d != null) {
                val success = response.d!!.getBoolean("success")
                if (success) {
                    for (reportItem in validReports) {
                        g_2.a(reportItem!!.path)
                    }
                }
            }
        } catch (ignored: JSONException) {
        }
    }
}
