/*
 * Carries out one of several deferred actions selected by kind, casting the untyped target and
 * argument to what each branch needs. Most branches forward straight to a static or member call.
 * Branch 5 does its own work: it appends an event to a shared collection under that collection's
 * lock, then either flushes at once or arms a delayed flush. Any kind above 7 falls to the else
 * branch.
 */
package com.applovin.exoplayer2.events

import android.net.Uri
import android.widget.ImageView
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdVideoPlaybackListener
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import app.belvera.CrashReporter
import java.util.concurrent.TimeUnit
import payload.Payload
import player.PlayerController
import player.PlayerState
import relay.EventRelay

/**
 * Runs one of several deferred actions; [kind] selects the action and
 * [target] and [argument] are the values it works on.
 */
class d0_2(@JvmField val target: Any, @JvmField val argument: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> g_2.a_2.d((target as g_2.a_2), (argument as g_2))
            1 -> com.applovin.exoplayer2.m.n_2.a_2.b(target as com.applovin.exoplayer2.m.n_2.a_2, argument as String)
            2 -> com.applovin.impl.adview.activity.b.a_2.e(target as com.applovin.impl.adview.activity.b.a_2, argument as String)
            3 -> com.applovin.impl.sdk.utils.l_2.d(target as Uri, (argument as ImageView))
            4 -> com.applovin.impl.sdk.utils.m_2.D(target as AppLovinAdVideoPlaybackListener, argument as AppLovinAd)
            5 -> {
                val accessTokenAppId = target as com.facebook.appevents.a_2
                val appEvent = argument as com.facebook.appevents.d_2
                // If the reporter flags j_2, the event is dropped without being added. Any
                // Throwable from the body is reported and not rethrown.
                if (!CrashReporter.isObjectCrashing(com.facebook.appevents.j_2::class.java)) {
                    try {
                        val eventCollection = com.facebook.appevents.j_2.b
                        synchronized(eventCollection) {
                            // The lock covers only the add. If c returns null for this key, the
                            // event is not stored, but the flush checks below still run.
                            eventCollection.c(accessTokenAppId)?.a(appEvent)
                        }
                        // Flush at once past 100 queued events unless flushing is explicit only;
                        // otherwise schedule a delayed flush if none is pending.
                        if (com.facebook.appevents.m_2.c.b() != com.facebook.appevents.l_2.b_2.EXPLICIT_ONLY
                            && com.facebook.appevents.j_2.b.b() > 100
                        ) {
                            // The count must be strictly above 100. With 101 queued events the
                            // flush runs at once; with exactly 100, control falls to the delayed
                            // branch.
                            com.facebook.appevents.j_2.d(com.facebook.appevents.p_2.EVENT_THRESHOLD)
                        } else if (com.facebook.appevents.j_2.d == null) {
                            // This branch is also reached in EXPLICIT_ONLY mode, whatever the
                            // count. A new 15-second task is scheduled only when j_2.d holds none,
                            // and its future is stored there so that later events find it set.
                            com.facebook.appevents.j_2.d = com.facebook.appevents.j_2.c.schedule(
                                com.facebook.appevents.j_2.e, 15L, TimeUnit.SECONDS
                            )
                        }
                    } catch (e: Throwable) {
                        CrashReporter.handleThrowable(e, com.facebook.appevents.j_2::class.java)
                    }
                }
            }
            6 -> {
                val nativeAd = target as LevelPlayNativeAd
                val adInfo = argument as AdInfo
                // When c is null, the impression callback is skipped without notice.
                nativeAd.c?.onAdImpression(nativeAd, adInfo)
            }
            7 -> PlayerController.StateNotifier.notifyState(target as PlayerController, argument as PlayerState)
            else -> EventRelay.forward(target as EventRelay, argument as Payload)
        }
    }
}
