/*
 * Bundles a float-animator update helper, a confirm-dialog negative-button callback, an RxJava
 * Consumer and a Play services task Continuation into one class. The companion object creates
 * shared instances up front, so callers can reuse them instead of allocating new ones. Each method
 * works only from its own argument.
 */
package app.callbacks

import android.animation.ValueAnimator
import android.view.View
import app.dialog2.ConfirmDialog
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/** Shared callback whose behaviour is selected by [kind]. */
class ActionDispatcher(@JvmField val kind: Int) :
    ConfirmDialog.Callbacks.NegativeCallback,
    io.reactivex.rxjava3.functions.Consumer<Any>,
    Continuation<Any?, Any?> {

    /**
     * The cast assumes a float-valued animator, such as one from ofFloat; an int-valued animator
     * throws ClassCastException. The same value goes to both axes, so the view scales evenly: 0.5
     * halves both width and height.
     */
    fun e(animator: ValueAnimator, view: View) {
        val animatedValue = animator.animatedValue as Float
        view.scaleX = animatedValue
        view.scaleY = animatedValue
    }

    /**
     * The argument must be a Throwable; any other object throws ClassCastException here.
     */
    override fun accept(p1: Any) {
        (p1 as Throwable).message
    }

    override fun onNegative(dialog: ConfirmDialog) {
        dialog.dismiss()
    }

    /**
     * Returns -1, boxed as Int, without reading the task, so a failed task gives the same value as
     * a successful one.
     */
    override fun then(task: Task<Any?>): Any? {
        return -1
    }

    /**
     * Each slot carries the kind in its name, 0 to 12. INSTANCE also has kind 0 but is a separate
     * object from actionSlot0, so identity checks tell them apart.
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
        @JvmField val INSTANCE = ActionDispatcher(0)
    }
}
