package com.drarirel.casttotv.screenmirroring.model

import java.io.Serializable

/**
 * A row of `favorite`, keyed by path: created is the file's own date, timeAdd the moment it was added.
 */
class FavoriteModel(
    var path: String = "",
    var duration: Long = 0,
    var type: String = "",
    var created: Long = 0,
    var timeAdd: Long = System.currentTimeMillis(),
) : Serializable {
    constructor(path: String, duration: Long, type: String, created: Long) : this(path, duration, type, created, System.currentTimeMillis())
}
