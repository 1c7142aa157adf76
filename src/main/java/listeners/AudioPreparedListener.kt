/*
 * When the audio player finishes preparing, resets the play button image, sizes the seek bar to
 * the track length in milliseconds and shows that length as text.
 */
package listeners

import android.media.MediaPlayer
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.screen.PlayAudioOnPhoneActivity
import java.text.SimpleDateFormat
import java.util.TimeZone

class AudioPreparedListener(
    private val activity: PlayAudioOnPhoneActivity
) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer) {
        activity.binding.nextButton.setImageResource(R.drawable.ic_play)
        activity.binding.seekBar.max = mp.duration
        // UTC so that the device time zone does not shift the formatted duration
        activity.binding.totalTime.text = if (mp.duration >= 60 * 60 * 1000) {
            // Used from one hour (3,600,000 ms) up; e.g. 3,725,000 ms prints "01:02:05", and since
            // HH is an hour of day, lengths of 24 hours or more wrap.
            SimpleDateFormat("HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(mp.duration)
        } else {
            SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(mp.duration)
        }
    }
}
