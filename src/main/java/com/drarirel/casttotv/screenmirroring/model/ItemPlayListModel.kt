package com.drarirel.casttotv.screenmirroring.model

import java.io.Serializable

/**
 * One file of a playlist, stored as JSON in `playlist.list_file`; equal when all fields are.
 */
data class ItemPlayListModel(
    var path: String = "",
    var duration: Long = 0,
    var type: String = "",
) : Serializable
