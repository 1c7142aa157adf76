/*
 * A single Runnable covers many posted tasks: run casts the captured target to the type that the
 * kind needs and calls one method on it. Kinds 0 to 14 each have a branch, and any other value,
 * including a negative one, goes to the final Vungle branch. If the target's type does not match
 * the kind, a ClassCastException is thrown on whichever thread runs the task, not when the task is
 * created.
 */
package app.callbacks

import android.app.Activity
import com.appsflyer.internal.AFa1cSDK
import com.appsflyer.internal.AFc1qSDK
import com.google.android.material.search.SearchView
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.FirebaseMessaging
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import java.util.Collections

/** Runnable whose behaviour is selected by [kind]; [target] is the captured object. */
class RunnableTask(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) :
    Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val listener = (target as ListenerHolder).listener
                Collections.emptyList<Any?>()
                listener.a()
            }

            1 -> com.applovin.exoplayer2.m.a.i_2.a(target as com.applovin.exoplayer2.m.a.i_2)
            2 -> (target as com.applovin.impl.a.a.b.a.b_2).notifyDataSetChanged()
            3 -> com.applovin.impl.adview.activity.b.b_2.k(target as com.applovin.impl.adview.activity.b.b_2)
            4 -> com.applovin.impl.adview.b_2.l(target as com.applovin.impl.adview.b_2)
            5 -> com.applovin.impl.mediation.d.e_2.l(target as com.applovin.impl.mediation.d.e_2)
            6 -> com.applovin.impl.sdk.a.b_2.e(target as com.applovin.impl.sdk.a.b_2)
            7 -> com.applovin.impl.sdk.a.g_2.u(target as com.applovin.impl.sdk.a.g_2)
            8 -> com.applovin.impl.sdk.e_2.a(target as com.applovin.impl.sdk.e_2)
            9 -> AFa1cSDK.c(target as AFc1qSDK)
            10 -> {
                val searchView = target as SearchView
                // The accessibility event is sent only when the focus request succeeds. The
                // sc.x_2.h call after it runs in either case.
                if (searchView.j.requestFocus()) {
                    searchView.j.sendAccessibilityEvent(8)
                }
                sc.x_2.h(searchView.j, searchView.z)
            }

            // Only asks for a new layout of d; it measures nothing itself.
            11 -> (target as TextInputLayout).d.requestLayout()
            12 -> {
                val firebaseMessaging = target as FirebaseMessaging
                // i() runs only when f.b() returns true at the moment the task runs, not when it
                // was posted.
                if (firebaseMessaging.f.b()) {
                    firebaseMessaging.i()
                }
            }

            13 -> {
                val testSuiteActivity: Activity = target as TestSuiteActivity
                testSuiteActivity.finish()
            }

            // Kind 14 is the last explicit case; every kind after it gives a Vungle target.
            14 -> fj.m_2.a.c(target as fj.m_2)
            else -> com.vungle.ads.b_2.b.c(target as com.vungle.ads.b_2)
        }
    }
}
