/*
 * Carries out one of several deferred actions selected by kind, casting the untyped target and
 * argument per branch; any kind above 8 falls to the else branch. Branch 6 replaces an
 * IndexingScheduler's timer with a fresh one that repeats the given task. Branch 7 turns a
 * supplier's outcome into the result or failure of a task completion source.
 */
package com.applovin.exoplayer2.events

import android.util.Log
import android.view.View
import channel.ChannelEvent
import channel.ChannelListener
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.appsflyer.internal.AFa1cSDK
import com.appsflyer.internal.AFg1sSDK
import com.google.android.gms.tasks.TaskCompletionSource
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import app.belvera.CrashReporter
import indexing.IndexingScheduler
import java.util.Timer
import java.util.TimerTask
import work.ResultSupplier

/**
 * Runs one of several deferred actions; [kind] selects the action and
 * [target] and [argument] are the values it works on.
 */
class e0_2(@JvmField val target: Any, @JvmField val argument: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> g_2.a_2.f(target as g_2.a_2, argument as g_2)
            1 -> com.applovin.impl.adview.activity.b.a_2.i(target as com.applovin.impl.adview.n_2, argument as Runnable)
            2 -> MaxFullscreenAdImpl.c(target as MaxFullscreenAdImpl, argument as String)
            3 -> com.applovin.impl.mediation.d.a_2.a(target as com.applovin.impl.mediation.d.a_2, argument as com.applovin.impl.mediation.b.f_2)
            4 -> com.applovin.impl.sdk.j_2.i(target as com.applovin.impl.sdk.j_2, argument as View)
            5 -> AFa1cSDK.a((target as AFa1cSDK), (argument as AFg1sSDK))
            6 -> {
                val scheduler = target as IndexingScheduler
                val indexingTask = argument as TimerTask
                if (!CrashReporter.isObjectCrashing(IndexingScheduler::class.java)) {
                    try {
                        try {
                            // Cancelling the old timer first stops it from firing alongside the
                            // new one. lastIndexedState is cleared so the first run of the new
                            // timer has no earlier state to compare against.
                            scheduler.indexingTimer?.cancel()
                            scheduler.lastIndexedState = null
                            val timer = Timer()
                            // With zero delay the task runs at once on the new timer's thread,
                            // then every 1000 ms at a fixed rate. A TimerTask that was already
                            // scheduled or cancelled makes this throw IllegalStateException, which
                            // the inner catch logs.
                            timer.scheduleAtFixedRate(indexingTask, 0L, 1000L)
                            scheduler.indexingTimer = timer
                        } catch (ex: Exception) {
                            Log.e(IndexingScheduler.TAG, "Error scheduling indexing job", ex)
                        }
                    } catch (e: Throwable) {
                        // The inner catch only logs Exceptions. This outer catch reports anything
                        // else thrown, such as Errors.
                        CrashReporter.handleThrowable(e, IndexingScheduler::class.java)
                    }
                }
            }
            7 -> {
                val supplier = target as ResultSupplier<*>
                val source = argument as TaskCompletionSource<Any?>
                try {
                    // Any Exception from the supplier becomes the task's failure instead of
                    // propagating out of run.
                    source.setResult(supplier.get())
                } catch (ex: Exception) {
                    source.setException(ex)
                }
            }
            8 -> BiddingBaseManager.b(target as BiddingBaseManager, argument as String)
            else -> ChannelListener.notifyEvent(target as ChannelListener, argument as ChannelEvent)
        }
    }
}
