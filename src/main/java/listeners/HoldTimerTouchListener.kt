package listeners

import android.view.MotionEvent
import android.view.View
import com.drarirel.casttotv.screenmirroring.screen.PlayMediaActivity

// Starts the hold timer when the view is pressed and cancels it when released.
class HoldTimerTouchListener(
    private val activity: PlayMediaActivity
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event!!.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // Each press stores a freshly started timer in countTimeHolding.
                activity.countTimeHolding = PlayMediaActivity.VolumeUpTimer(activity).start()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> activity.countTimeHolding.cancel()
        }
        // Returning true consumes the whole gesture, so this view receives ACTION_UP and no click
        // listener on it fires.
        return true
    }
}
