/*
 * Logs each media item it receives and publishes it as the view model's mediaInfo value.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.util.Log
import model.MediaItem

class MediaInfoLogger(private val activity: PlayMediaActivity) : (MediaItem) -> Unit {
    override fun invoke(item: MediaItem) {
        Log.e("Media",item.toString())
        activity.viewModel.mediaInfo.value = item
    }
}
