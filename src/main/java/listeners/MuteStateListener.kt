/*
 * Applies a mute-state answer from the connected device's volume control to the video player
 * screen: it sets the activity's isMuted flag, the mute icon and the mute label.
 */
package listeners

import android.util.Log
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.command.ServiceCommandError
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.screen.PlayVideoActivity

class MuteStateListener(
    private val activity: PlayVideoActivity
) : VolumeControl.MuteListener {

    override fun onSuccess(o: Boolean?) {
        // A null result counts as not muted; muted offers the sound icon and unmute.
        activity.isMuted = o == true
        activity.binding.icMute.setImageResource(if (o == true) R.drawable.ic_sound else R.drawable.ic_mute)
        activity.binding.txtMute.text = activity.resources.getString(if (o == true) R.string.unmute else R.string.mute)
    }

    override fun onError(serviceCommandError: ServiceCommandError?) {
        // Errors are only logged, so the flag and the button keep their previous state.
        Log.e("Error", "Mute")
    }
}
