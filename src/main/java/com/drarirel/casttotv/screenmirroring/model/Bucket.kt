package com.drarirel.casttotv.screenmirroring.model

/**
 * A media folder (or album, or "ALL"): its id, cover path, title, date and file count.
 */
class Bucket(
    var id: String? = null,
    var path: String? = null,
    var title: String? = null,
    var date: Long? = null,
    var count: Int = 0,
)
