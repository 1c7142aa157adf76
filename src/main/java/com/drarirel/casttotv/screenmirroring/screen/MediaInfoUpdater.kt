package com.drarirel.casttotv.screenmirroring.screen

import model.MediaItem

/**
 * Publishes the item; the mediaInfo observer then starts casting it.
 */
class MediaInfoUpdater(private val activity: PlayMediaActivity) : (MediaItem) -> Unit {
    override fun invoke(item: MediaItem) {
        activity.viewModel.mediaInfo.value = item
    }
}
