/*
 * Handles the reply to a mute toggle sent to the TV. On success it flips the activity's mute flag
 * and swaps the icon and label; errors change nothing.
 */
package com.drarirel.casttotv.screenmirroring.screen

import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.drarirel.casttotv.screenmirroring.R

class MuteResponseListener(private val activity: PlayMediaActivity) : ResponseListener<Any> {
    override fun onError(error: ServiceCommandError?) {
    }

    override fun onSuccess(volume: Any?) {
        // The flag is flipped rather than read from the TV, so it stays right only if setMute
        // asked for the opposite of isMuted.
        activity.isMuted = !activity.isMuted
        activity.binding.icMute.setImageResource(if (activity.isMuted) R.drawable.ic_sound else R.drawable.ic_mute)
        activity.binding.txtMute.text = activity.resources.getString(if (activity.isMuted) R.string.unmute else R.string.mute)
    }

}
