/*
 * Implements about ten callback interfaces with one class, and the kind picks the branch inside
 * apply and d. apply either delegates, throws a lock-timeout exception or reports whether a Cursor
 * has rows. d sets static flags only when enabled is true. onAttributionChanged saves the
 * attribution network to shared preferences. The companion object holds the instances that callers
 * share.
 */
package app.callbacks

import android.animation.ValueAnimator
import android.content.SharedPreferences
import android.database.Cursor
import android.os.Bundle
import android.view.View
import app.dialog2.ConfirmDialog
import app.main.AdNetworkHelper
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.applovin.exoplayer2.ab_2
import com.google.firebase.components.ComponentRegistrar

/** Shared callback whose behaviour is selected by [kind]. */
class EventDispatcher(@JvmField val kind: Int) :
    p.a_2,
    t2.l_2.e_2,
    com.applovin.exoplayer2.g_2.a_2,
    ConfirmDialog.Callbacks.NegativeCallback,
    hk.c_2,
    com.facebook.internal.l_2.a_2,
    ub.o_2.a_2,
    sc.l_2.a_2,
    we.f_2,
    OnAttributionChangedListener {

    override fun apply(t: Any?): Any? {
        return when (kind) {
            0 -> (t as n2.b_2).Y()
            // This branch never returns a value. The argument must be a Throwable, which becomes
            // the cause of the thrown exception.
            8 -> throw vb.a_2("Timed out while trying to acquire the lock.", t as Throwable)
            else -> {
                val cursor = t as Cursor
                // A cursor with 3 rows gives true, and an empty one gives false. The cursor is
                // neither moved nor closed here, so the caller keeps ownership.
                cursor.count > 0
            }
        }
    }

    /**
     * A false argument does nothing for every kind, so these flags are only ever switched on here.
     */
    override fun d(enabled: Boolean) {
        when (kind) {
            6 -> if (enabled) {
                k9.r_2.m = true
            }

            else -> if (enabled) {
                val manager = s9.c_2.a
                // The work is skipped when da.a_2.b returns true for the class, and the load is
                // skipped when it returns true for the manager. Throwables are passed to da.a_2.a
                // with the same object that was checked.
                if (!da.a_2.b(s9.c_2::class.java)) {
                    try {
                        if (!da.a_2.b(manager)) {
                            try {
                                val settings = com.facebook.internal.o_2.i(k9.r_2.b(), false)
                                if (settings != null) {
                                    // When no settings are returned, c keeps whatever value it
                                    // already had.
                                    s9.c_2.c = settings.o
                                }
                            } catch (e: Throwable) {
                                da.a_2.a(e, manager)
                            }
                        }
                        // b is set from c after the load, so an earlier non-null c turns it on
                        // even if this load returned null.
                        if (s9.c_2.c != null) {
                            s9.c_2.b = true
                        }
                    } catch (e: Throwable) {
                        da.a_2.a(e, s9.c_2::class.java)
                    }
                }
            }
        }
    }

    override fun onNegative(dialog: ConfirmDialog) {
        when (kind) {
            3 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }

    override fun onAttributionChanged(attribution: AdjustAttribution) {
        val adNetworkData = com.nlbn.ads.util.b_2()
        adNetworkData.a = attribution.network
        (com.nlbn.ads.util.a_2.a() as com.nlbn.ads.util.j_2).a.c()
        // Saving needs appContext to be set. Once it is set, preferences must also be non-null or
        // the !! throws. apply() writes to disk asynchronously.
        if (AdNetworkHelper.appContext != null) {
            val network = adNetworkData.a
            val preferences: SharedPreferences? = AdNetworkHelper.preferences
            // Saved under the "admob_network" key. A null network is passed to putString as it is.
            preferences!!.edit().putString("admob_network", network).apply()
        }
    }

    override fun a(registrar: ComponentRegistrar): List<Any?> {
        return registrar.components
    }

    override fun accept(p1: Any?) {
    }

    /**
     * value is ignored; only the transition is forwarded.
     */
    override fun b(listener: t2.l_2.d_2, transition: t2.l_2, value: Boolean) {
        listener.f(transition)
    }

    override fun e(animator: ValueAnimator, view: View) {
        // Needs a float-valued animator, as in the scale helper of ActionDispatcher.
        view.translationX = animator.animatedValue as Float
    }

    override fun fromBundle(bundle: Bundle): com.applovin.exoplayer2.g_2 {
        return ab_2.e_2.a(bundle)
    }

    companion object {
        @JvmField val eventSlot0 = EventDispatcher(0)
        @JvmField val eventSlot1 = EventDispatcher(1)
        @JvmField val eventSlot2 = EventDispatcher(2)
        @JvmField val eventSlot3 = EventDispatcher(3)
        @JvmField val eventSlot4 = EventDispatcher(4)
        @JvmField val eventSlot5 = EventDispatcher(5)
        @JvmField val eventSlot6 = EventDispatcher(6)
        @JvmField val eventSlot7 = EventDispatcher(7)
        /**
         * From here the slot number and the kind differ: eventSlot8 through eventSlot11 carry
         * kinds 9 to 12, so no instance here has kind 8.
         */
        @JvmField val eventSlot8 = EventDispatcher(9)
        @JvmField val eventSlot9 = EventDispatcher(10)
        @JvmField val eventSlot10 = EventDispatcher(11)
        @JvmField val eventSlot11 = EventDispatcher(12)
    }
}
