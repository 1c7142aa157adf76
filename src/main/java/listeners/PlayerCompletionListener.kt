/*
 * When the phone's MediaPlayer finishes playback, sets the binding's forwardButton image to
 * ic_pause. No other view is changed.
 */
package listeners

import android.media.MediaPlayer
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.screen.PlayMediaOnPhoneActivity

class PlayerCompletionListener(private val activity: PlayMediaOnPhoneActivity) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        activity.binding.forwardButton.setImageResource(R.drawable.ic_pause)
    }
}
