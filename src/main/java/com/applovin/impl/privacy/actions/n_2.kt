/*
 * Runs one deferred call: the integer [a] picks a branch, and that branch casts [b] and [c] to the
 * types it needs and passes them to a static helper or an instance method. Branches 6 and 7 first
 * ask da.a_2.b whether to skip, and send any Throwable to da.a_2.a with the class involved so it
 * does not escape run(). Branch 8 replaces a pending handler once under a lock, and branch 9
 * releases a CountDownLatch when it finishes.
 */
package com.applovin.impl.privacy.actions

import android.app.Activity
import android.database.SQLException
import android.webkit.WebView
import com.applovin.impl.sdk.ae_2
import com.applovin.mediation.adapters.NimbusMediationAdapter
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinPostbackListener
import com.facebook.appevents.d_2
import com.facebook.appevents.v_2
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.show.ShowOperationState
import ef.f0
import java.util.concurrent.CountDownLatch
import nb.s
import nb.w_2
import we.u_2

/** Runs one of several deferred calls, chosen by [a], with [b] and [c] as its arguments. */
class n_2(@JvmField val b: Any?, @JvmField val c: Any?, @JvmField val a: Int) :
    Runnable {

    override fun run() {
        // A nullable cast lets a null argument through, but the non-null casts in branches 5, 8, 9
        // and 10 throw on null. A wrong type throws ClassCastException in any branch, and any
        // value of a outside 0..10 falls to the else branch.
        when (a) {
            0 -> {
                c_2.h(b as c_2?, c as Activity?)
            }

            1 -> {
                ae_2.a(b as ae_2?, c as WebView?)
            }

            2 -> {
                com.applovin.impl.sdk.n_2.i(b as com.applovin.impl.sdk.n_2?, c as String?)
            }

            3 -> {
                com.applovin.impl.sdk.utils.m_2.N(b as AppLovinPostbackListener?, c as String?)
            }

            4 -> {
                NimbusMediationAdapter.NimbusAdapterAdViewListener.a(
                    b as NimbusMediationAdapter.NimbusAdapterAdViewListener?,
                    c as AppLovinAd?
                )
            }

            5 -> {
                (b as k9.f_2).a(c as k9.a_2.a_3?)
            }

            6 -> {
                val key = b as String?
                val value = c as String?
                if (!da.a_2.b(v_2::class.java)) {
                    try {
                        // When the flag in v_2.c reads false, v_2.a.b() is called first, so the
                        // write never runs ahead of that call.
                        if (!v_2.c.get()) {
                            v_2.a.b()
                        }
                        v_2.b.edit().putString(key, value).apply()
                    } catch (e: Throwable) {
                        da.a_2.a(e, v_2::class.java)
                    }
                }
            }

            7 -> {
                val applicationId = b as String?
                val event = c as d_2?
                if (!da.a_2.b(v9.a_2::class.java)) {
                    try {
                        val eventSender = v9.c_2.a
                        // The event is converted by el.n_2.a before it is sent. A failure in the
                        // send is reported under v9.c_2 by the inner catch, while a failure in the
                        // conversion reaches the outer catch and is reported under v9.a_2.
                        val appEvents = el.n_2.a(event)
                        if (!da.a_2.b(v9.c_2::class.java)) {
                            try {
                                eventSender.b(v9.c_2.a_2.CUSTOM_APP_EVENTS, applicationId, appEvents)
                            } catch (e: Throwable) {
                                da.a_2.a(e, v9.c_2::class.java)
                            }
                        }
                    } catch (e: Throwable) {
                        da.a_2.a(e, v9.a_2::class.java)
                    }
                }
            }

            8 -> {
                val callback = b as we.v_2
                val listener = c as yf.b_2?
                if (callback.b !== u_2.a) {
                    // This is reached once b no longer holds the u_2.a marker, meaning a value was
                    // already stored, so a second call throws before changing any state.
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Swap the pending handler for the provided value under the lock, then notify it outside
                val currentListener = synchronized(callback) {
                    val pending = callback.a
                    callback.a = null
                    callback.b = listener
                    pending
                }
                currentListener.a(listener)
            }

            9 -> {
                val sender = b as if_.c_2
                val latch = c as CountDownLatch
                try {
                    val transport: kb.h_2<f0> = sender.h
                    val priority = kb.e_2.HIGHEST
                    // Only an nb.u_2 transport is handled: its request, built at HIGHEST priority,
                    // is passed with 1 to w_2.a().d.a. Any other transport is logged under the
                    // ForcedSender tag and nothing is sent.
                    if (transport is nb.u_2) {
                        val request: s = transport.a.e(priority)
                        w_2.a().d.a(request, 1)
                    } else {
                        rb.a_2.f("ForcedSender", "Expected instance of `TransportImpl`, got `%s`.", transport)
                    }
                } catch (e: SQLException) {
                }
                // The latch is counted down after the SQLException catch, so a thread waiting on
                // it is released whether the request was sent, skipped, or hit a database error.
                latch.countDown()
            }

            10 -> {
                (b as ng.f_2).a(c as ng.e_2?)
            }

            else -> {
                ShowOperationState.a(
                    b as ShowOperationState?,
                    c as UnityAds.UnityAdsShowCompletionState?
                )
            }
        }
    }
}
