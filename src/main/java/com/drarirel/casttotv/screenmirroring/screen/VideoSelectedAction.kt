/*
 * Adapts a WebMediaActivity into a function value, forwarding each selected video to
 * handleVideoSelected.
 */
package com.drarirel.casttotv.screenmirroring.screen

import com.drarirel.casttotv.screenmirroring.model.VideoModel

class VideoSelectedAction(private val activity: WebMediaActivity) : (VideoModel) -> Unit {
    override fun invoke(video: VideoModel) {
        activity.handleVideoSelected(video)
    }
}
