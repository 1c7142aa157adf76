/*
 * Receives the device's mute state and mirrors it on the audio screen: it stores the flag in
 * isMuted and sets the mute icon and label.
 */
package listeners

import android.util.Log
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.command.ServiceCommandError
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.screen.PlayAudioActivity

class MuteStateListener2(
    private val activity: PlayAudioActivity
) : VolumeControl.MuteListener {

    override fun onSuccess(response: Boolean?) {
        // A null response counts as not muted.
        val mute = response == true
        activity.isMuted = mute
        // Icon and label show the action a tap would take, so a muted device gets the sound icon
        // and the unmute text.
        activity.binding.icMute.setImageResource(
            if (mute) {
                R.drawable.ic_sound
            } else {
                R.drawable.ic_mute
            }
        )
        activity.binding.txtMute.text = activity.resources.getString(
            if (mute) R.string.unmute else R.string.mute
        )
    }

    override fun onError(error: ServiceCommandError?) {
        // On error only a log line is written; the screen keeps its previous state.
        Log.e("Error", "Mute")
    }
}
