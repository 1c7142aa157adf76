package app.callbacks

import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.dialog2.ConfirmDialog
import com.applovin.exoplayer2.ab_2
import com.applovin.exoplayer2.an_2
import com.applovin.exoplayer2.ba_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/** Shared callback whose behaviour is selected by [kind]. */
class ActionDispatcher(@JvmField val kind: Int) :
    p.a_2,
    t2.l_2.e_2,
    com.applovin.exoplayer2.g_2.a_2,
    com.applovin.exoplayer2.e.l_2,
    com.applovin.exoplayer2.l.p_2.a_2,
    ConfirmDialog.Callbacks.NegativeCallback,
    hk.c_2,
    com.facebook.internal.l_2.a_2,
    sc.l_2.a_2,
    Continuation<Any?, Any?> {

    /**
     * Kind 9 registers a new com.facebook.appevents.n_2 in com.facebook.internal.o_2.e. Every
     * other kind sets s9.d_2.b and calls a() on s9.d_2.a_5. A false flag does nothing in either
     * branch.
     */
    override fun d(enabled: Boolean) {
        when (kind) {
            9 -> {
                // da.a_2.b gates the work for each class. Any Throwable is passed to da.a_2.a
                // rather than reaching the caller.
                if (enabled && !da.a_2.b(com.facebook.appevents.o_2::class.java)) {
                    try {
                        val callback = com.facebook.appevents.n_2()
                        com.facebook.internal.o_2.e.add(callback)
                        com.facebook.internal.o_2.d()
                    } catch (e: Throwable) {
                        da.a_2.a(e, com.facebook.appevents.o_2::class.java)
                    }
                }
            }

            else -> if (enabled) {
                val tracker = s9.d_2.a_5
                if (!da.a_2.b(s9.d_2::class.java)) {
                    try {
                        s9.d_2.b = true
                        tracker.a()
                    } catch (e: Throwable) {
                        da.a_2.a(e, s9.d_2::class.java)
                    }
                }
            }
        }
    }

    override fun e(animator: ValueAnimator, view: View) {
        // animatedValue must be a Float. The same value drives both axes, so the view scales
        // uniformly.
        val animatedValue = animator.animatedValue as Float
        view.scaleX = animatedValue
        view.scaleY = animatedValue
    }

    override fun a(uri: Uri, map: Map<*, *>?): Array<com.applovin.exoplayer2.e.h_2> {
        return com.applovin.exoplayer2.e.b0_2.a(this, uri, map)
    }

    override fun accept(p1: Any?) {
        (p1 as Throwable).message
    }

    override fun apply(t: Any?): Any? {
        return (t as n2.b_2).a0()
    }

    override fun b(listener: t2.l_2.d_2, transition: t2.l_2, value: Boolean) {
        listener.c(transition)
    }

    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> {
        return com.applovin.exoplayer2.e.g.g_2.a()
    }

    override fun onNegative(dialog: ConfirmDialog) {
        dialog.dismiss()
    }

    override fun fromBundle(bundle: Bundle): com.applovin.exoplayer2.g_2 {
        // Kinds 2 and 3 have their own factories. All other kinds, including 0 and 12, use
        // ba_2.c_2.
        return when (kind) {
            2 -> ab_2.c_2.a(bundle)
            3 -> com.applovin.exoplayer2.b.d_2.a(bundle)
            else -> ba_2.c_2.a(bundle)
        }
    }

    override fun invoke(p1: Any?) {
        (p1 as an_2.b_2).cD()
    }

    /**
     * Always returns -1, whatever the task's result or failure.
     */
    override fun then(task: Task<Any?>): Any? {
        return -1
    }

    /**
     * Shared instances, one for each kind from 0 to 12. The slot number always equals the kind.
     */
    companion object {
        @JvmField val actionSlot0 = ActionDispatcher(0)
        @JvmField val actionSlot1 = ActionDispatcher(1)
        @JvmField val actionSlot2 = ActionDispatcher(2)
        @JvmField val actionSlot3 = ActionDispatcher(3)
        @JvmField val actionSlot4 = ActionDispatcher(4)
        @JvmField val actionSlot5 = ActionDispatcher(5)
        @JvmField val actionSlot6 = ActionDispatcher(6)
        @JvmField val actionSlot7 = ActionDispatcher(7)
        @JvmField val actionSlot8 = ActionDispatcher(8)
        @JvmField val actionSlot9 = ActionDispatcher(9)
        @JvmField val actionSlot10 = ActionDispatcher(10)
        @JvmField val actionSlot11 = ActionDispatcher(11)
        @JvmField val actionSlot12 = ActionDispatcher(12)
    }
}
