/*
 * Turns a press and hold into a timer on the audio screen: touching down starts a new
 * VolumeUpTimer, and lifting or cancelling the touch stops it.
 */
package listeners

import android.view.MotionEvent
import android.view.View
import com.drarirel.casttotv.screenmirroring.screen.PlayAudioActivity

class HoldTouchListener(
    private val activity: PlayAudioActivity
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Masking strips the pointer index bits so the action compares cleanly.
        when (event!!.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                activity.countTimeHolding.cancel()
            }
            MotionEvent.ACTION_DOWN -> {
                activity.countTimeHolding = PlayAudioActivity.VolumeUpTimer(
                    activity
                ).start()
            }
        }
        // Returning true on ACTION_DOWN is what lets the later UP or CANCEL reach this listener.
        return true
    }
}
