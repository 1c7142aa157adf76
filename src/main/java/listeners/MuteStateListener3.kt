/*
 * Applies a mute state reported by a Connect SDK VolumeControl query to PlayMediaActivity's
 * isMuted flag and its mute button.
 */
package listeners

import android.util.Log
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.command.ServiceCommandError
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.screen.PlayMediaActivity

class MuteStateListener3(
    private val activity: PlayMediaActivity
) : VolumeControl.MuteListener {

    override fun onSuccess(o: Boolean?) {
        // A null state counts as unmuted. When muted, the button shows ic_sound with the unmute
        // label.
        activity.isMuted = o == true
        activity.binding.icMute.setImageResource(if (o == true) R.drawable.ic_sound else R.drawable.ic_mute)
        activity.binding.txtMute.setText(activity.resources.getString(if (o == true) R.string.unmute else R.string.mute))
    }

    override fun onError(serviceCommandError: ServiceCommandError?) {
        Log.e("Error", "Mute")
    }
}
