package com.applovin.exoplayer2.a

import android.database.sqlite.SQLiteDatabase
import android.util.Log

import com.applovin.exoplayer2.l.p_2
import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.search.SearchBar
import com.google.firebase.messaging.FirebaseMessaging

import gg.r_2

import hk.c_2

import java.util.concurrent.CountDownLatch

import kb.g_2

import session.k_2
import session.y_2

import onedrive.OneDriveViewModel

import tb.l_2

import ub.o_2

/**
 * kind picks the branch in apply. The other overrides each cast source to their own type and
 * ignore kind.
 */
class g0_2(@JvmField val source: Any, @JvmField val kind: Int) : p_2.a_2<b_2>,
    c_2<Any?>, hk.a_2, vb.b_2.a_2<Any?>, o_2.a_2<Any?, Any?>,
    u0.b_2,
    Continuation<Any?, Any?>, yf.a_2.a_3<Any?>,
    OnSuccessListener<Any?>, g_2<Any?, Any?>,
    cn.u_2.c_2 {

    override fun apply(sqLiteDatabase: Any?): Any? {
        when (kind) {
            4 -> {
                with(source as o_2) {
                    (sqLiteDatabase as SQLiteDatabase).run {
                        // All dropped-event rows are removed before the upload time is stamped
                        // with b.a(). Both statements run on the database passed in.
                        compileStatement("DELETE FROM log_event_dropped").execute()
                        compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=${b.a()}").execute()
                    }
                }
            }

            else -> {
                with(source as k_2) {
                    with(sqLiteDatabase as og.x_2) {
                        // The session event is logged before being returned as bytes. This branch
                        // returns early and never reaches the final null.
                        return y_2.b.a(this).apply {
                            Log.d("EventGDTLogger", "Session Event: $this")
                        }.toByteArray()
                    }
                }
            }
        }
        return null
    }

    override fun execute(): Any? {
        with(source as l_2) {
            // Every element returned by b.F() is passed to c.a with the value 1.
            b.F().forEach {
                c.a(it, 1)
            }
        }
        return null
    }

    override fun onSuccess(result: Any?) {
        with(source as FirebaseMessaging) {
            with(result as CloudMessage?) {
                // A null message is ignored. Otherwise the intent is handed to r_2.b before f()
                // runs.
                if (this != null) {
                    r_2.b(intent)
                    f()
                }
            }
        }
    }

    override fun a(provider: yf.b_2<Any?>) {
        (source as mf.a_2).a.set(provider.get() as ue.a_2)
    }

    override fun accept(arg: Any) {
        (source as u7.a_2.a_3).run {
            a((arg as Throwable).message)
        }
    }

    override fun invoke(result: b_2) {
        a_2.J(source as b_2.a_2, result)
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        with(source as SearchBar) {
            setFocusableInTouchMode(enabled)
        }
    }

    override fun run() {
        with(source as OneDriveViewModel) {
            isLoading.j(false)
        }
    }

    /**
     * The latch is counted down whatever the task's outcome, so a thread waiting on it is released
     * after a failure too.
     */
    override fun then(task: Task<Any?>): Any? {
        with(source as CountDownLatch) {
            countDown()
            return null
        }

    }
}
