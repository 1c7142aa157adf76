/*
 * Handles media-server callbacks for PlayAudioActivity. When the server is ready, it builds audio
 * media info from the model and plays it through the activity's view model. When the server is
 * unavailable, it logs and closes the downloading dialog. onServed does nothing.
 */
package com.drarirel.casttotv.screenmirroring.screen

import main.DebugLogger
import com.drarirel.casttotv.screenmirroring.model.AudioModel
import media.server.CastCallback

class AudioCastListener(
    private val activity: PlayAudioActivity,
    private val model: AudioModel
) : CastCallback {

    override fun onServed(url: String) {}

    override fun onReady(ip: String) {
        // The URL is ip and model.path joined with no separator added.
        val mediaInfo = activity.buildMediaInfo(
            model.songName.toString(), ip + model.path, "TYPE_AUDIO"
        )
        // Success and failure both close the downloading dialog; success then asks the TV for the
        // track's duration.
        activity.viewModel.playMedia(
            mediaInfo, { activity.dialogDownloading.dismiss(); activity.viewModel.mediaControl?.getDuration(activity.durationListener) },
            { activity.dialogDownloading.dismiss() }
        )
    }

    override fun onUnavailable() {
        DebugLogger.Companion.log(PlayAudioActivity::class.java, "Chua start server")
        activity.dialogDownloading.dismiss()
    }
}
