/*
 * Keeps one video's metadata as a serializable data class. quality and source are declared in the
 * body, so equals, hashCode, toString and copy ignore them. The two secondary constructors fill
 * only some fields. The Context one reads the name, modification time and duration from the file
 * on disk.
 */
package com.drarirel.casttotv.screenmirroring.model

import android.content.Context
import android.media.MediaMetadataRetriever
import java.io.File
import java.io.Serializable

/**
 * A phone or web video (table `video`); quality and source are kept for web videos only.
 */
data class VideoModel(
    var name: String? = null,
    var duration: Long = 0,
    var path: String? = null,
    var created: Long = 0,
    var timeRecent: Long = 0,
    var isFavorite: Boolean = false,
    var isSelected: Boolean = false,
    var password: String? = null,
    var type: String = "",
    var height: Long = 0,
    var thumb: String = "",
    var id: Long = 0,
) : Serializable {
    /**
     * These body properties are not compared when two instances are checked with equals.
     */
    var quality: Int = 0
    var source: String = ""

    constructor(filename: String?, path: String?, type: String, quality: Int = 0, source: String = "") :
            this(name = filename, path = path, type = type) {
        this.quality = quality
        this.source = source
    }

    /**
     * File.lastModified returns 0 for a missing file, and durationOf falls back to 0, so a bad
     * path yields zeros here instead of an exception.
     */
    constructor(context: Context, path: String) : this(File(path).name, durationOf(context, path), path, File(path).lastModified())

    companion object {
        private fun durationOf(context: Context, path: String): Long = try {
            MediaMetadataRetriever().run {
                try {
                    setDataSource(context, android.net.Uri.fromFile(File(path)))
                    // The duration key holds milliseconds as text; a missing or non-numeric value
                    // becomes 0.
                    val ms = extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0
                    ms
                } finally {
                    // release runs even when setDataSource throws, and the outer catch then turns
                    // that failure into 0.
                    release()
                }
            }
        } catch (e: Exception) {
            0
        }
    }
}
