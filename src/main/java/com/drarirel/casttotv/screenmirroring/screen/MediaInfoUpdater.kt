package com.drarirel.casttotv.screenmirroring.screen

import media.MediaItem

/**
 * Publishes the item; the currentMediaItem observer then starts casting it.
 */
class MediaInfoUpdater(private val activity: PlayMediaActivity) : (MediaItem) -> Unit {
    override fun invoke(item: MediaItem) {
        activity.viewModel.currentMediaItem.value = item
    }
}
