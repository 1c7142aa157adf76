/*
 * Builds a default set of sensitive parameter names and a map from rule key to set, all held in
 * this singleton's private state. The sets come from the JSON rule array on the object returned
 * for the app id. A rule that lacks a field or converts to null is skipped. A JSON error stops the
 * loop but keeps the rules already stored, and anything else thrown is passed to CrashReporter.
 */
package app.analytics

import app.belvera.CrashReporter
import app.sdk.SdkConfig
import com.facebook.internal.d0_2
import com.facebook.internal.n_2
import com.facebook.internal.o_2

object SensitiveParamsLoader {
    private var sensitiveParamsEnabled = false
    private var defaultSensitiveParams = HashSet<String>()
    private var sensitiveParamsByScope = HashMap<String, HashSet<String>>()

    /**
     * Loads the default and per-scope sensitive parameter lists from the app settings.
     */
    fun loadSensitiveParams() {
        if (CrashReporter.isTracked(this)) {
            return
        }
        try {
            val queryAppSettings: n_2? = o_2
                    .i(SdkConfig.getAppId(), false)

            if (queryAppSettings == null) {
                return
            }

            // The reset happens only after a non-null result. A null result keeps the previous
            // sets, while a missing or empty array leaves both empty.
            defaultSensitiveParams = HashSet()
            sensitiveParamsByScope = HashMap()

            try {
                val sensitiveParamsArray = queryAppSettings.s

                if (sensitiveParamsArray == null || sensitiveParamsArray.length() == 0) {
                    return
                }

                var i = 0
                val n = sensitiveParamsArray.length()
                while (i < n) {
                    val rule = sensitiveParamsArray.getJSONObject(i++)

                    if (!rule.has("key") || !rule.has("value")) {
                        continue
                    }

                    val key = rule.getString("key")
                    val value = rule.getJSONArray("value")

                    if (key == null || value == null) {
                        continue
                    }

                    val params = d0_2.g(value)
                    if (params == null) {
                        continue
                    }

                    // Key "_MTSDK_Default_" replaces the default set, and any other key is stored
                    // per scope. A repeated key keeps the later set: two "purchase" rules leave
                    // only the second.
                    if (key == "_MTSDK_Default_") {
                        defaultSensitiveParams = params
                    } else {
                        sensitiveParamsByScope[key] = params
                    }
                }
            } catch (e: Exception) {}
        } catch (t: Throwable) {
            CrashReporter.report(t, this)
        }
    }
}
