package com.drarirel.casttotv.screenmirroring.model

import java.io.Serializable

/**
 * A phone audio file (table `audio`).
 */
data class AudioModel(
    var songName: String? = null,
    var singer: String? = null,
    var path: String? = null,
    var duration: Long = 0,
    var timeRecent: Long = 0,
    var isFavorite: Boolean = false,
    var id: Long = 0,
) : Serializable
