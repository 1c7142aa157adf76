/*
 * Slides a view out upward or in downward over 300 ms, doing nothing for a null view or one
 * already hidden or shown; the hide path hands the view to MultiCallback when the animation ends.
 */
package app.animation

import android.view.View

import app.ui.MultiCallback

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

object ViewAnimations {
    fun hideWithSlideOut(view: View?) {
        if (view == null || !view.isShown) return
        YoYo.with(Techniques.SlideOutUp)
            .duration(300)
            .onEnd(MultiCallback(view))
            .playOn(view)
    }

    fun showWithSlideIn(view: View?) {
        if (view == null || view.isShown) return
        // The view is made visible before the animation starts so the slide-in is drawn.
        view.visibility = View.VISIBLE
        YoYo.with(Techniques.SlideInDown)
            .duration(300)
            .playOn(view)
    }
}
