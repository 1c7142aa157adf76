/*
 * Bundles several deferred actions into one Runnable; kind is chosen at construction, and the
 * action runs later with the stored target and extra. Kind 0 stamps or clears view tags, kind 1
 * notifies a listener, kinds 2 to 6 forward to library helpers, and any other kind delivers an
 * event payload to a receiver. Each branch casts target and extra to the types it expects, so a
 * mismatch makes run throw ClassCastException.
 */
package app.dispatch

import android.view.View
import android.webkit.WebView
import app.callbacks.ListenerHolder
import app.belvera.CrashReporter
import app.events.EventPayload
import app.events.EventReceiver
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import java.util.Collections

// Runs one of several deferred calls; kind selects which one.
class DispatchRunnable(val target: Any?, val extra: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val tagger = target as ViewTagger
                val views = extra as Array<View>
                // -1 marks a tag id that is not in use
                if (tagger.timestampTagId != -1) {
                    // Stamping runs before clearing, so if both ids are equal the tag ends up
                    // null.
                    for (view in views) {
                        // nanoTime is stored as a boxed Long and only measures elapsed time, not
                        // wall-clock time.
                        view.setTag(tagger.timestampTagId, System.nanoTime())
                    }
                }
                if (tagger.clearTagId != -1) {
                    for (view in views) {
                        view.setTag(tagger.clearTagId, null)
                    }
                }
            }
            1 -> {
                val listener = (target as ListenerHolder).listener
                Collections.emptyList<Any>()
                listener.onUpdate()
            }
            // Kinds 2 to 5 each pass the cast target and extra to a static helper.
            2 -> com.applovin.exoplayer2.l.w_2.a(target as com.applovin.exoplayer2.l.w_2, extra as com.applovin.exoplayer2.l.w_2.b_2)
            3 -> MaxFullscreenAdImpl.b(target as MaxFullscreenAdImpl, extra as String)
            4 -> com.applovin.impl.sdk.a.b_2.b(target as com.applovin.impl.sdk.a.b_2, extra as WebView)
            5 -> AppLovinAdapterAdViewListener.a(target as AppLovinAdapterAdViewListener, extra as AppLovinAd)
            6 -> {
                val accessTokenAppId = target as com.facebook.appevents.a_2
                val appEvents = extra as com.facebook.appevents.u_2
                // When CrashReporter reports the class disabled, nothing runs. Any throwable from
                // the call goes to CrashReporter.handle instead of escaping run.
                if (!CrashReporter.isDisabled(com.facebook.appevents.j_2::class.java)) {
                    try {
                        com.facebook.appevents.k_2.a(accessTokenAppId, appEvents)
                    } catch (e: Throwable) {
                        CrashReporter.handle(e, com.facebook.appevents.j_2::class.java)
                    }
                }
            }
            else -> (target as EventReceiver).receive(extra as EventPayload)
        }
    }
}
