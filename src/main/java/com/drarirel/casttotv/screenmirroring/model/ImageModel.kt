package com.drarirel.casttotv.screenmirroring.model

import java.io.Serializable

/**
 * A phone image (table `image`).
 */
data class ImageModel(
    var path: String? = null,
    var name: String? = null,
    var timeRecent: Long = 0,
    var isFavorite: Boolean = false,
    var password: String? = null,
    var isSelected: Boolean = false,
    var id: Long = 0,
) : Serializable
