/*
 * Given a server address, it points the view model's cast controller at the activity's current
 * loader and plays the model's audio at the address joined with text. Success and failure each log
 * their own analytics event, and both then launch playback on the phone.
 */
package com.drarirel.casttotv.screenmirroring.screen

import app.main.AnalyticsLogger
import com.drarirel.casttotv.screenmirroring.model.AudioModel

class PlayAudioOnPhoneCastAction(
    private val activity: PlayAudioOnPhoneActivity,
    private val model: AudioModel,
    private val text: String
) : (String) -> Unit {

    override fun invoke(ip: String) {
        activity.viewModel.castController = activity.currentLoader
        val mediaInfo = activity.buildMediaInfo(
            model.songName.toString(),
            ip + text,
            "TYPE_AUDIO"
        )
        activity.viewModel.playMedia(mediaInfo, {
            AnalyticsLogger.logEvent("Cast","Audio_Success")
            PlayAudioOnPhoneActivity.launchPlayback(activity,model)
        }) {
            AnalyticsLogger.logEvent("Cast","Audio_Fail")
            PlayAudioOnPhoneActivity.launchPlayback(activity,model)
        }
    }
}
