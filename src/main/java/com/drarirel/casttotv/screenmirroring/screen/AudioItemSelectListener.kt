/*
 * Callback that makes the chosen AudioModel the activity's current audio by writing it into the
 * view model's currentAudio.
 */
package com.drarirel.casttotv.screenmirroring.screen

import com.drarirel.casttotv.screenmirroring.model.AudioModel

class AudioItemSelectListener(private val activity: PlayAudioOnPhoneActivity) : (AudioModel) -> Unit {
    override fun invoke(model: AudioModel) {
        activity.viewModel.currentAudio.value = model
    }
}
