/*
 * One class implements three callbacks, and the callback a caller uses decides what owner and
 * extra must be. a() passes the string in extra to o9.b_2.a.a only when two flags are both true.
 * then() records a task's outcome as a stored fetch status. invoke() forwards to a_2.L or a_2.S,
 * which is the only place variant is read.
 */
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.c.e_2
import com.applovin.exoplayer2.l.p_2
import com.facebook.internal.n_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.c_2

import java.util.Date

import k9.m0_2

import o9.g_2

class i0_2(
    @JvmField val owner: Any?,
    @JvmField val extra: Any?,
    @JvmField val variant: Int) : p_2.a_2<b_2>, g_2.b_2,
    Continuation<Any?, Any?> {

    override fun a() {
        val settings = owner as n_2?
        val appId = extra as String
        // Both checks are skipped once the crash shield has disabled the class
        if (!da.a_2.b(o9.b_2::class.java)) {
            try {
                // The first flag is the field h of settings and is false when settings is null.
                // The second flag is true only if m0_2.g.a() returns true without throwing.
                val trackingEnabled = settings != null && settings.h
                var featureEnabled = false
                if (!da.a_2.b(m0_2::class.java)) {
                    try {
                        m0_2.a.e()
                        featureEnabled = m0_2.g.a()
                    } catch (e: Throwable) {
                        da.a_2.a(e, m0_2::class.java)
                    }
                }
                if (trackingEnabled && featureEnabled) {
                    o9.b_2.a.a(appId)
                }
            } catch (e: Throwable) {
                da.a_2.a(e, o9.b_2::class.java)
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        return with(owner as com.google.firebase.remoteconfig.internal.b_2) {
            val fetchTime = extra as Date
            if (task.isSuccessful) {
                val metadata: c_2 = h
                // On success the status is stored as -1 along with the fetch Date as epoch
                // milliseconds, both written under the lock on metadata.b.
                synchronized(metadata.b) {
                    metadata.a.edit().putInt("last_fetch_status", -1)
                        .putLong("last_fetch_time_in_millis", fetchTime.time).apply()
                }
            } else {
                // On failure only the status changes: 2 for a jg.g_2 exception, 1 for any other
                // exception, and nothing when the exception is null. The last fetch time stays as
                // it was.
                task.exception?.run {
                    if (this is jg.g_2) {
                        val metadata: c_2 = h
                        synchronized(metadata.b) {
                            metadata.a.edit().putInt("last_fetch_status", 2).apply()
                        }
                    } else {
                        val metadata: c_2 = h
                        synchronized(metadata.b) {
                            metadata.a.edit().putInt("last_fetch_status", 1).apply()
                        }
                    }
                }
            }

            // The task is returned unchanged, so the next continuation sees the same result or
            // error.
            task
        }
    }

    override fun invoke(result: b_2) {
        when (variant) {
            0 -> a_2.L(owner as b_2.a_2, extra as Exception, result)
            else -> a_2.S(owner as b_2.a_2, extra as e_2, result)
        }
    }
}
