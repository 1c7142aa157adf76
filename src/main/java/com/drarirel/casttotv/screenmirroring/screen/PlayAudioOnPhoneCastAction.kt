package com.drarirel.casttotv.screenmirroring.screen

import app.main.AnalyticsLogger
import com.drarirel.casttotv.screenmirroring.model.VideoModel

/**
 * Invoked with the server address; text is the path appended to it.
 */
class PlayAudioOnPhoneCastAction(
    private val activity: PlayAudioOnPhoneActivity,
    private val model: VideoModel,
    private val text: String
) : (String) -> Unit {

    override fun invoke(ip: String) {
        // Set before playMedia so the cast uses the activity's current loader.
        activity.viewModel.castController = activity.currentLoader
        val mediaInfo = activity.buildMediaInfo(
            model.name.toString(),
            ip + text,
            "TYPE_VIDEO"
        )
        // Either outcome logs its own event, then plays the same model on the phone.
        activity.viewModel.playMedia(mediaInfo, {
            AnalyticsLogger.logEvent("Cast","Video_Success")
            PlayAudioOnPhoneActivity.launchPlayback(activity,model)
        }) {
            AnalyticsLogger.logEvent("Cast","Video_Fail")
            PlayAudioOnPhoneActivity.launchPlayback(activity,model)
        }
    }
}
