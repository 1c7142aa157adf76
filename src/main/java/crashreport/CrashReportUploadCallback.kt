/*
 * Clears the saved crash reports after the server confirms an upload.
 */
package crashreport

import api.ApiRequest
import api.ApiResponse
import org.json.JSONException
import reports.CrashReportSender

class CrashReportUploadCallback(val validReports: List<CrashReportSender>) : ApiRequest.ResponseCallback {

    override fun onResponse(response: ApiResponse) {
        try {
            if (response.error == null) {
                val jsonObject = response.jsonObject
                // getBoolean throws JSONException if "success" is missing or not a boolean. The
                // catch below then keeps the reports.
                if (jsonObject?.getBoolean("success") == true) {
                    // This clears every report in the list it was given, which can hold more than
                    // were placed in the request.
                    for (report in validReports) {
                        report.clear()
                    }
                }
            }
        } catch (e: JSONException) {
            // a malformed response leaves the reports in place
        }
    }
}
