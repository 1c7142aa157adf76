/*
 * Defers a call on two captured objects until a Runnable runs: run() casts first and second to the
 * types the branch for kind expects and forwards them. Casts are not checked until run, so a
 * pairing that does not match kind fails with a cast exception at that point.
 */
package app.dispatch2

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.emoji2.text.l_2
import androidx.profileinstaller.ProfileInstallerInitializer

import com.applovin.impl.adview.n_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.sdk.m_2
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdDisplayListener

import fj.v0_2

import java.util.Random

import k9.h0
import k9.y_2

/**
 * Runs one of several captured two-argument actions, selected by [kind].
 */
class DispatchRunnable(private val first: Any?, private val second: Any?, private val kind: Int) :
    Runnable {

    /**
     * Kinds 0 to 12 each have their own branch. Every other value, including negatives, reaches
     * the else branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                first as ProfileInstallerInitializer
                val context = second as Context?
                val handler: Handler
                // On API 28 and above, createAsync gives an asynchronous handler, whose messages
                // are not held back by synchronization barriers on the main looper. Older versions
                // use a plain main-looper Handler.
                handler =
                    if (Build.VERSION.SDK_INT >= 28) ProfileInstallerInitializer.Handler28Impl.createAsync(
                        Looper.getMainLooper()
                    ) else Handler(Looper.getMainLooper())
                // max(1000, 1) is always 1000, so nextInt yields 0 to 999 and the delay falls
                // between 5000 and 5999 ms.
                val delay = Random().nextInt(
                    java.lang.Math.max(1000, 1)
                ) + 5000
                handler.postDelayed(
                    l_2(context, 2),
                    delay.toLong()
                )
            }

            // Kinds 1 to 7 only cast and forward; every cast targets a nullable type, so null
            // values pass through to the callee.
            1 -> {
                val target = first as com.applovin.exoplayer2.b.g_2.a_2?
                val argument = second as com.applovin.exoplayer2.c.e_2?
                com.applovin.exoplayer2.b.g_2.a_2.i(target, argument)
            }

            2 -> {
                val target = first as com.applovin.exoplayer2.d.g_2.a_2?
                val argument = second as com.applovin.exoplayer2.d.g_2?
                com.applovin.exoplayer2.d.g_2.a_2.e(target, argument)
            }

            3 -> {
                val target = first as n_2?
                val action = second as Runnable?
                com.applovin.impl.adview.activity.b.a_2.d(target, action)
            }

            4 -> {
                val adView = first as MaxAdViewImpl?
                val argument = second as com.applovin.impl.mediation.b.b_2?
                MaxAdViewImpl.l(adView, argument)
            }

            5 -> {
                val target = first as com.applovin.impl.mediation.g_2?
                val activity = second as Activity?
                com.applovin.impl.mediation.g_2.f(target, activity)
            }

            6 -> {
                val target = first as m_2?
                val value = second as String?
                m_2.a(target, value)
            }

            7 -> {
                val listener = first as AppLovinAdDisplayListener?
                val ad = second as AppLovinAd?
                com.applovin.impl.sdk.utils.m_2.q(listener, ad)
            }

            8 -> {
                // This cast is to a non-null type, so a null first throws here.
                val callback = first as y_2.a_2
                second as h0
                (callback as y_2.c_2).b()
            }

            9 -> {
                val eventType = first as Int?
                @Suppress("UNCHECKED_CAST")
                val processedEvents = second as List<Nothing>
                // Event types in b are skipped even when they are also in c.
                if (!n9.f_2.b.contains(eventType)) {
                    val instance = n9.f_2.a
                    // f is a shared static counter. Starting from 0, calls one to five re-queue
                    // and raise it to 5, and the sixth clears the queue and resets it to 0, so the
                    // cycle starts again.
                    if (n9.f_2.c.contains(eventType)) {
                        // After five re-queues the pending events are dropped
                        if (n9.f_2.f >= 5) {
                            instance.c().clear()
                            n9.f_2.f = 0
                        } else {
                            // Inserting at index 0 puts the events ahead of anything already
                            // queued while keeping their order.
                            instance.c().addAll(0, processedEvents)
                            n9.f_2.f++
                        }
                    }
                }
            }

            10 -> {
                // Both casts are to non-null String, so a null argument throws before the call. An
                // empty float array is always passed as the third argument.
                val queriedEvent = first as String
                val buttonText = second as String
                x9.f_2.e.c(
                    queriedEvent,
                    buttonText,
                    floatArrayOf()
                )
            }

            11 -> {
                val task = first as Runnable?
                val listener = second as xe.g_2.b_2?
                try {
                    // A null task throws inside the try, so it is also reported to the listener.
                    // Throwables that are not Exceptions propagate.
                    task!!.run()
                } catch (e: java.lang.Exception) {
                    (listener as xe.g_2.a).a(e)
                }
            }

            12 -> {
                val testSuite = first as com.ironsource.mediationsdk.testSuite.e.b_2
                val script = second as String
                // The script is appended after the javascript: prefix unchanged, so it must
                // already be complete script.
                testSuite.c.loadUrl(
                    "javascript:" + script
                )
            }

            else ->
                fj.m_2.a.a(
                    first as fj.m_2,
                    second as v0_2
                )
        }
    }
}
