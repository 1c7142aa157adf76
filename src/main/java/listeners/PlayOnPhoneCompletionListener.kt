/*
 * When local playback reaches its end, the play button's image is set to ic_pause, and this
 * listener changes nothing else.
 */
package listeners

import android.media.MediaPlayer
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.screen.PlayVideoOnPhoneActivity

class PlayOnPhoneCompletionListener(
    private val activity: PlayVideoOnPhoneActivity
) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer?) {
        activity.binding.imagePlay.setImageResource(R.drawable.ic_pause)
    }
}
