/*
 * When the phone audio player reaches the end of a track, sets the next button's image to the
 * pause drawable, the opposite of the image set on prepare.
 */
package listeners

import android.media.MediaPlayer
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.screen.PlayAudioOnPhoneActivity

class PlaybackCompletionListener(
    private val activity: PlayAudioOnPhoneActivity
) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer?) {
        activity.binding.nextButton.setImageResource(R.drawable.ic_pause)
    }
}
