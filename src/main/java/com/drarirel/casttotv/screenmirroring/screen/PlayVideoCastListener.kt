/*
 * Handles media-server callbacks for PlayVideoActivity. When the server is ready in web-cast mode,
 * it waits for the user to accept a dialog and then plays the model's raw path as an mp4 URL.
 * Otherwise it plays media info built from the server address and path. Both routes close the
 * downloading dialog on either outcome and fetch the duration on success.
 */
package com.drarirel.casttotv.screenmirroring.screen

import main.DebugLogger
import com.drarirel.casttotv.screenmirroring.model.VideoModel
import media.server.CastCallback

class PlayVideoCastListener(
    private val activity: PlayVideoActivity,
    private val model: VideoModel
) : CastCallback {

    override fun onServed(url: String) {
        DebugLogger.Companion.log(PlayVideoActivity::class.java, url)
    }

    override fun onReady(ip: String) {
        // This is built in both modes but used only by the non-web branch.
        val mediaInfo = activity.buildMediaInfo(model.name.toString(), ip + model.path, "TYPE_VIDEO")
        if (activity.isCastWeb) {
            activity.showAcceptDialog {
                val path = model.path
                // With a null path nothing plays, and the downloading dialog stays open.
                if (path != null) {
                    activity.viewModel.playUrl(path, "video/mp4", {
                        activity.dialogDownloading.dismiss()
                        activity.viewModel.mediaControl?.getDuration(activity.durationListener)
                    }) {
                        activity.dialogDownloading.dismiss()
                    }
                }
            }
        } else {
            // A synchronous throw is printed and the dialog is dismissed.
            try {
                activity.viewModel.playMedia(mediaInfo, {
                    activity.dialogDownloading.dismiss()
                    activity.viewModel.mediaControl?.getDuration(activity.durationListener)
                }) {
                    activity.dialogDownloading.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                activity.dialogDownloading.dismiss()
            }
        }
    }

    override fun onUnavailable() {
        DebugLogger.Companion.log(PlayVideoActivity::class.java, "Chua start server")
        activity.dialogDownloading.dismiss()
    }
}
