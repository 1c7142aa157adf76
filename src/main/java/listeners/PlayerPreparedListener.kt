package listeners

import android.media.MediaPlayer
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.screen.PlayMediaOnPhoneActivity
import java.text.SimpleDateFormat
import java.util.TimeZone

class PlayerPreparedListener(private val activity: PlayMediaOnPhoneActivity) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        activity.binding.forwardButton.setImageResource(R.drawable.ic_play)
        // The seek bar uses the same milliseconds as duration.
        activity.binding.seekBar.max = mp.duration

        val total = activity.binding.totalTime
        val duration = mp.duration
        // The duration is formatted as a time of day, so UTC keeps the local offset out of it.
        total.text = if (duration >= 3600000)
            SimpleDateFormat("HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(duration)
        else
            SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(duration)
    }
}
