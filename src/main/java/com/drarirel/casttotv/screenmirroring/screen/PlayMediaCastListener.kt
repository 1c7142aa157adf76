package com.drarirel.casttotv.screenmirroring.screen

import main.DebugLogger
import media.MediaItem
import media.server.CastCallback

class PlayMediaCastListener(
    private val activity: PlayMediaActivity,
    private val mediaRequest: MediaItem
) : CastCallback {

    override fun onReady(ip: String) {

        // The server's address with the file's path makes the media URL; the MIME type comes from
        // the request.
        val mediaInfo = activity.buildMediaInfo(mediaRequest.name, ip + mediaRequest.url, mediaRequest.mimeType)
        // A synchronous throw is printed and the dialog is dismissed.
        try {
            activity.viewModel.playMedia(mediaInfo, {
                activity.dialogDownloading.dismiss()
                activity.viewModel.mediaControl?.getDuration(activity.durationListener)
            }, {
                activity.dialogDownloading.dismiss()
            })
        } catch (e: Exception) {
            e.printStackTrace()
            activity.dialogDownloading.dismiss()
        }
    }

    override fun onUnavailable() {
        DebugLogger.Companion.log(PlayMediaActivity::class.java, "Chua start server")
        activity.dialogDownloading.dismiss()
    }

    override fun onServed(url: String) {
        DebugLogger.Companion.log(PlayMediaActivity::class.java, url)
    }
}
