/*
 * Carries out one of several deferred actions chosen by the integer kind. Each branch casts the
 * untyped target and argument to the types it needs, so a kind paired with values of the wrong
 * types fails with ClassCastException when run executes, not when the runnable is built. Only
 * branches 4 and 6 handle errors; every other branch lets exceptions reach the thread that runs
 * this.
 */
package com.applovin.exoplayer2.dispatch

import android.util.Pair
import api.ApiRequest
import api.ApiResponse
import api.RequestBatch
import billing.PurchaseClient
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import app.belvera.CrashReporter
import eventbus.Event
import eventbus.Subscriber
import executors.SafeExecutors
import messaging.MessageHandler
import player.PlayerController
import player.PlayerState

/**
 * Runs one of several deferred actions; [kind] selects the action and
 * [target] and [argument] are the values it works on.
 */
class b0_2(@JvmField val target: Any, @JvmField val argument: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> g_2.a_2.b(target as g_2.a_2, argument as String)
            1 -> com.applovin.impl.sdk.u_2.a(target as com.applovin.impl.sdk.u_2, argument as Long)
            2 -> com.applovin.impl.sdk.utils.m_2.j(target as AppLovinAdClickListener, argument as AppLovinAd)
            3 -> {
                // Each queued pair holds a callback and its response. Every per-request callback
                // runs before any batch callback, so batch listeners are called only after every
                // onCompleted call has returned.
                val iterator = (target as ArrayList<Pair<ApiRequest.ResponseCallback, ApiResponse>>).iterator()
                var next: Pair<ApiRequest.ResponseCallback, ApiResponse>
                val requests = (argument as RequestBatch)
                while (iterator.hasNext()) {
                    next = iterator.next()
                    next.first.onCompleted(next.second)
                }
                val iterator3 = requests.callbacks.iterator()
                while (iterator3.hasNext()) {
                    iterator3.next().onBatchCompleted(requests)
                }
            }
            4 -> {
                val client = target as PurchaseClient
                val queryPurchaseHistoryRunnable = argument as Runnable
                // When the reporter flags PurchaseClient, the query is skipped and the runnable is
                // never passed on.
                if (!CrashReporter.isObjectCrashing(PurchaseClient::class.java)) {
                    try {
                        // The ArrayList constructor copies queuedItems, so later additions to or
                        // removals from the queue do not change the list being queried. Any
                        // Throwable, Errors included, is reported and not rethrown.
                        client.queryPurchases(ArrayList(client.queuedItems), queryPurchaseHistoryRunnable)
                    } catch (e: Throwable) {
                        CrashReporter.handleThrowable(e, PurchaseClient::class.java)
                    }
                }
            }
            // Only the entry's key is used, as the subscriber; its value is ignored.
            5 -> ((target as Map.Entry<*, *>).key as Subscriber).onEvent(argument as Event)
            6 -> {
                val task = target as Runnable
                val handler = argument as SafeExecutors.ExceptionHandler
                // Only Exception is caught, so an Error reaches the executor without going to the
                // handler.
                try {
                    task.run()
                } catch (e: Exception) {
                    // Report the failure, then let it propagate to the executor.
                    (handler as SafeExecutors.DefaultHandler).onException(e)
                    throw e
                }
            }
            7 -> PlayerController.applyState(target as PlayerController, argument as PlayerState)
            else -> MessageHandler.handleMessage(target as MessageHandler, argument as String)
        }
    }
}
