/*
 * Runs one deferred action on target with two extra arguments, all three cast to the types the
 * branch for kind needs. The longest branch sends a one-time install event per application id and
 * marks it in SharedPreferences. The last branch passes a request and bundle to a login handler
 * and routes any SdkException back to it.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import app.belvera.CrashReporter
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import ondevice.InstallPingManager
import ondevice.RemoteEventSender
import sdk.SdkException

class ParamRunnable(
    val target: Any,
    val first: Any?,
    val second: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        // Kinds 0 to 4 are matched; every other value takes the final branch, which expects the
        // login handler, request and Bundle types.
        when (kind) {
            0 -> (target as ListenerHolder).listener.onResult()
            1 -> com.applovin.impl.mediation.g_2.m(
                target as com.applovin.impl.mediation.g_2,
                first as String,
                second as Runnable
            )
            2 -> com.applovin.impl.mediation.g_2.k(
                target as com.applovin.impl.mediation.g_2,
                first as MaxAdapterResponseParameters,
                second as Activity
            )
            3 -> com.applovin.impl.sdk.a.b_2.g(
                target as com.applovin.impl.sdk.a.b_2,
                first as View,
                second as List<*>
            )
            4 -> {
                val appContext = target as Context
                val preferencesName = first as String
                val applicationId = second as String
                if (CrashReporter.isTracked(InstallPingManager::class.java)) return
                try {
                    val preferences: SharedPreferences =
                        appContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
                    // An applicationId of "123" reads the key "123pingForOnDevice", and the
                    // default of 0 means no ping was stored yet.
                    val pingKey = applicationId + "pingForOnDevice"
                    val lastPingTime = preferences.getLong(pingKey, 0)
                    // The install event is only sent once per application id
                    if (lastPingTime == 0L) {
                        if (!CrashReporter.isTracked(RemoteEventSender::class.java)) {
                            try {
                                RemoteEventSender.sendEvents(
                                    RemoteEventSender.EventType.MOBILE_APP_INSTALL,
                                    applicationId,
                                    emptyList()
                                )
                            } catch (t: Throwable) {
                                CrashReporter.report(t, RemoteEventSender::class.java)
                            }
                        }
                        // The time is stored even when the send was skipped or reported a failure,
                        // so a later run never retries it. apply writes the change asynchronously.
                        val preferencesEditor = preferences.edit()
                        preferencesEditor.putLong(pingKey, System.currentTimeMillis())
                        preferencesEditor.apply()
                    }
                } catch (t: Throwable) {
                    CrashReporter.report(t, InstallPingManager::class.java)
                }
            }
            else -> {
                val handler = target as com.facebook.login.b_2
                val request = first as com.facebook.login.p_2.e_2
                val response = second as Bundle
                try {
                    // x gets the response with no error when both o and x succeed. An SdkException
                    // from either one leads to x being called with a null response and the
                    // exception, so x can run twice.
                    handler.o(request, response)
                    handler.x(request, response, null)
                } catch (facebookException: SdkException) {
                    handler.x(request, null, facebookException)
                }
            }
        }
    }
}
