/*
 * Reads the device's video, image and audio collections through the content resolver's MediaStore
 * tables and turns cursor rows into model objects and folder-like buckets. Item loaders take an
 * optional bucket id (an album id for audio) and fall back to the whole collection when it is null
 * or its query returns no cursor. Bucket loaders first walk every row to collect distinct ids,
 * then group or re-query per id to pick a cover path and count, and finally prepend an "ALL"
 * bucket covering the whole collection. Cursors are closed inside the method that opened them, and
 * no state besides the context is shared between calls.
 */
package app.media

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.AudioModel
import com.drarirel.casttotv.screenmirroring.model.Bucket
import com.drarirel.casttotv.screenmirroring.model.ImageModel
import com.drarirel.casttotv.screenmirroring.model.VideoModel

/**
 * Every query goes through this context's content resolver, read at call time, so replacing the
 * context affects later loads.
 */
class MediaStoreSource(var context: Context) : MediaSource {

    /**
     * Returns videos newest-added first, limited to one bucket when an id is given; any exception
     * is printed and the rows read so far are returned, so an error yields a partial or empty list
     * rather than a throw.
     */
    override fun loadVideos(bucketId: String?): List<VideoModel> {
        val result: MutableList<VideoModel> = ArrayList()
        try {
            // This array is not passed to the query, which requests all columns; it only names the
            // four columns read from each row: title, duration, path and modified time.
            val projection = arrayOf(
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DATE_MODIFIED
            )
            val sort: String = MediaStore.Video.Media.DATE_ADDED + " DESC"
            // Without a bucket, or when the bucket query fails, all videos are queried
            val cursor: Cursor? = (if (bucketId != null) context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Video.Media.BUCKET_ID + " =?", arrayOf(bucketId), sort
            ) else null) ?: context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, null, null, sort
            )
            // A bucket query that returns a non-null but empty cursor does not trigger the
            // fallback, so a bucket id with no videos yields an empty list.
            cursor?.run {
                while (cursor.moveToNext()) {
                    val title = cursor.getString(
                        cursor.getColumnIndex(projection[0])
                    )
                    val duration = cursor.getLong(
                        cursor.getColumnIndex(projection[1])
                    )
                    val data = cursor.getString(
                        cursor.getColumnIndex(projection[2])
                    )
                    val modified = cursor.getLong(
                        cursor.getColumnIndex(projection[3])
                    )
                    // Each row becomes a model of display name, duration, file path and modified
                    // time, in cursor order.
                    result.add(VideoModel(title, duration, data, modified))
                }
                cursor.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Builds one bucket per distinct video bucket id, in the order the ids first appear in the
     * unsorted id query, then puts an ALL bucket at index 0; for ids A, B, A, C the loop makes
     * three per-bucket queries and the result is [ALL, A, B, C].
     */
    override fun loadVideoBuckets(): List<Bucket> {
        val result: MutableList<Bucket> = ArrayList()
        val idColumn = arrayOf(
            MediaStore.Video.Media.BUCKET_ID
        )
        // Ids already turned into buckets; a repeated id is skipped without another query.
        val idList: MutableList<String> = ArrayList()
        var cursor =
            context.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, idColumn, null, null, null)
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val id = cursor.getString(
                    cursor.getColumnIndex(
                        idColumn[0]
                    )
                )
                if (!idList.contains(id)) {
                    idList.add(id)
                    val projection = arrayOf(
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Video.Media.DATE_MODIFIED
                    )
                    // Per-bucket query sorted newest-added first, so its first row supplies the
                    // cover path, display name and modified time, and its row count becomes the
                    // bucket's count.
                    val cursor1 = context.contentResolver.query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        projection, MediaStore.Video.Media.BUCKET_ID + " =?", arrayOf(id),
                        MediaStore.Video.Media.DATE_ADDED + " DESC"
                    )
                    // If the per-bucket query returns null or no rows, this default bucket is
                    // still added, so the result keeps one entry per distinct id.
                    var bucket = Bucket()
                    if (cursor1 != null) {
                        if (cursor1.moveToNext()) {
                            bucket = Bucket(
                                id, cursor1.getString(
                                    cursor1.getColumnIndex(
                                        MediaStore.Video.Media.DATA
                                    )
                                ),
                                cursor1.getString(
                                    cursor1.getColumnIndex(
                                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME
                                    )
                                ),
                                cursor1.getLong(
                                    cursor1.getColumnIndex(
                                        MediaStore.Video.Media.DATE_MODIFIED
                                    )
                                ),
                                cursor1.count
                            )
                        }
                        cursor1.close()
                    }
                    result.add(bucket)
                }
            }
        }
        // The id cursor is closed before the variable is reused for the whole-collection query.
        cursor?.close()
        // Only DATA is read from this query: the newest video's path becomes the ALL bucket's
        // cover, and the row count its total.
        cursor = context.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf(
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            ), null, null, MediaStore.Video.Media.DATE_ADDED + " DESC"
        )
        var allImage: Bucket? = null
        if (cursor != null) {
            val index = cursor.getColumnIndexOrThrow(
                MediaStore.Video.Media.DATA
            )
            // The ALL bucket is built only when at least one video exists; it carries the "ALL"
            // id, a localized name, no date and the total row count.
            if (cursor.moveToNext()) {
                allImage =
                    Bucket(
                        "ALL", cursor.getString(index),
                        context.getString(R.string.all_video), null, cursor.count
                    )
            }
            cursor.close()
        }
        // Inserting at index 0 keeps ALL ahead of the per-bucket entries; with no videos the list
        // has no ALL entry.
        if (allImage != null) result.add(0, allImage)
        return result
    }

    /**
     * Returns pairs of image path and bucket display name, newest-added first, optionally limited
     * to one bucket; unlike loadVideos there is no catch, so query or column errors reach the
     * caller.
     */
    override fun loadImages(bucketId: String?): List<ImageModel> {
        Log.e("TAG", "loadImages: 1")
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val result: MutableList<ImageModel> = ArrayList()
        val projection = arrayOf(
            MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        )
        val sortOrder: String = MediaStore.Images.Media.DATE_ADDED + " DESC"
        var cursor: Cursor? = null
        if (bucketId != null) cursor = context.contentResolver.query(
            uri, projection,
            MediaStore.Images.Media.BUCKET_ID + " =?", arrayOf(bucketId), sortOrder
        )
        // Without a bucket, or when the bucket query fails, all images are queried
        if (cursor == null) {
            cursor = context.contentResolver.query(uri, projection, null, null, sortOrder)
        }
        // Both column indexes are looked up on every row with the throwing variant, so a missing
        // column raises IllegalArgumentException instead of reading index -1.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                result.add(
                    ImageModel(
                        cursor.getString(
                            cursor.getColumnIndexOrThrow(
                                MediaStore.Images.Media.DATA
                            )
                        ),
                        cursor.getString(
                            cursor.getColumnIndexOrThrow(
                                MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                            )
                        )
                    )
                )
            }
            cursor.close()
        }
        Log.e("TAG", "loadImages: 2")
        return result
    }

    /**
     * The id here is matched against album_id, so the ids that fit are the album ids produced by
     * loadAudioBuckets, not folder bucket ids; a non-null id whose query returns an empty cursor
     * gives an empty list.
     */
    override fun loadAudios(bucketId: String?): List<AudioModel> {
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        var cursor: Cursor? = null
        if (bucketId != null) {
            cursor = context.contentResolver.query(
                uri,
                null,
                "album_id =?",
                arrayOf(bucketId),
                MediaStore.Audio.Media.DATE_ADDED + " DESC"
            )
        }
        // Without an album, or when the album query fails, all audios are queried
        if (cursor == null) {
            cursor = context.contentResolver.query(
                uri,
                null,
                null,
                null,
                MediaStore.Audio.Media.DATE_ADDED + " DESC"
            )
        }
        val result: java.util.ArrayList<AudioModel> = java.util.ArrayList<AudioModel>()
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The queries pass a null projection, so every column is available; each row
                // becomes a model of display name, artist, path, duration and modified time.
                result.add(
                    AudioModel(
                        cursor.getString(
                            cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)
                        ),
                        cursor.getString(
                            cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)
                        ),
                        cursor.getString(
                            cursor.getColumnIndex(MediaStore.Audio.Media.DATA)
                        ),
                        cursor.getLong(
                            cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)
                        ),
                        cursor.getLong(
                            cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED)
                        )
                    )
                )
            }
            cursor.close()
        }
        return result
    }

    /**
     * Groups audio rows by album id into buckets, counting rows per album, and prepends an ALL
     * bucket; for rows with album ids 5, 5, 7 the result is [ALL(3), 5(2), 7(1)], and each album's
     * path is that of its first row in the unsorted query.
     */
    override fun loadAudioBuckets(): List<Bucket> {
        val projection = arrayOf(
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.DATE_MODIFIED,
            MediaStore.Audio.AudioColumns.SIZE,
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DATA
        )

        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        // There is no selection, so every audio row counts toward its album, including rows that
        // the name lookup below excludes as non-music.
        val cursor: Cursor? = context.contentResolver.query(uri, projection, null, null, null)
        var result: MutableList<Bucket> = ArrayList()
        val arr: MutableList<String> = ArrayList()
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))
                val path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))

                // The name lookup is limited to music rows and, when the album id is positive, to
                // that album; with an id of 0 or less it scans all music, so the name comes from
                // whichever album sorts first.
                var selection: String? = MediaStore.Audio.Media.IS_MUSIC + " != 0"
                if (albumId > 0) {
                    // The id is a Long and is appended only when positive, so it adds digits only
                    // to the selection text.
                    selection = selection + " and " + MediaStore.Audio.Media.ALBUM_ID + " = " + albumId
                }
                // Album name is the first non-empty one among the album's music
                var name = ""
                // This lookup runs for every row, including rows of albums already seen, but its
                // name is used only when the album is first added; rows come back sorted
                // case-insensitively by album name.
                val cursor1: Cursor? = context.contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, selection, null,
                    "LOWER (" + MediaStore.Audio.Media.ALBUM + ") ASC"
                )
                if (cursor1 != null) {
                    if (cursor1.moveToFirst()) {
                        // The loop stops at the first non-empty name; if every name is empty, name
                        // keeps the value read from the last row.
                        do {
                            name =
                                cursor1.getString(cursor1.getColumnIndex(MediaStore.Audio.Media.ALBUM))
                            if (!TextUtils.isEmpty(name)) break
                        } while (cursor1.moveToNext())
                    }
                    cursor1.close()
                }
                // Ids are kept as strings in arr, so the first row of an album creates a bucket
                // with a null date and a count of 1.
                if (!arr.contains("" + albumId)) {
                    arr.add("" + albumId)
                    result.add(
                        Bucket("" + albumId, path, name, null, 1)
                    )
                } else {
                    // Later rows of the same album increase the matching bucket's count by one;
                    // the bucket's id is compared as text against the same string form.
                    for (bi: Bucket in result) {
                        if (bi.id.toString() + "" == "" + albumId) {
                            bi.count = bi.count + 1

                        }
                    }
                }
            }
            cursor.close()
        }
        // A separate query over all audio rows, with no music filter, supplies the ALL bucket: the
        // first row's path as cover and the total row count.
        val cursor1: Cursor? =
            context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                null
            )
        var allAudio: Bucket? = null
        if (cursor1 != null) {
            if (cursor1.moveToNext()) {
                // DATA is read through the video column constant, which names the same path column
                // shared by all MediaStore media tables.
                allAudio = Bucket(
                    "ALL", cursor1.getString(
                        cursor1.getColumnIndex(
                            MediaStore.Video.Media.DATA
                        )
                    ),
                    context.getString(R.string.all_audio), null, cursor1.count
                )
            }
            cursor1.close()
        }
        // As with the other bucket lists, ALL goes first and is absent when there is no audio.
        if (allAudio != null) result.add(0, allAudio)
        return result
    }

    /**
     * Same two-phase build as loadVideoBuckets over the images table: distinct bucket ids in
     * first-seen order, one newest-first query per id for cover, name, date and count, then an ALL
     * bucket at index 0 when any image exists.
     */
    override fun loadImageBuckets(): List<Bucket> {
        Log.e("TAG", "loadPhotoBucket: 1")
        val idColumn = arrayOf(
            MediaStore.Images.Media.BUCKET_ID
        )
        var cursor =
            context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, idColumn, null, null, null)

        var result: MutableList<Bucket> = ArrayList()
        // Ids already seen; a repeated id skips the per-bucket query.
        val l: MutableList<String> = ArrayList()
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val id = cursor.getString(
                    cursor.getColumnIndex(
                        MediaStore.Images.Media.BUCKET_ID
                    )
                )
                if (!l.contains(id)) {
                    l.add(id)
                    val projection = arrayOf(
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Images.Media.DATE_MODIFIED
                    )
                    val cursor1 = context.contentResolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection, MediaStore.Images.Media.BUCKET_ID + " =?", arrayOf(id),
                        MediaStore.Images.Media.DATE_ADDED + " DESC"
                    )
                    // Stays as the empty default when the per-bucket query gives null or no rows,
                    // so every distinct id still yields an entry.
                    var bucketModel = Bucket()
                    if (cursor1 != null) {
                        if (cursor1.moveToNext()) {
                            bucketModel = Bucket(
                                id,
                                cursor1.getString(
                                    cursor1.getColumnIndex(
                                        MediaStore.Images.Media.DATA
                                    )
                                ),
                                cursor1.getString(
                                    cursor1.getColumnIndex(
                                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                                    )
                                ),
                                cursor1.getLong(
                                    cursor1.getColumnIndex(
                                        MediaStore.Images.Media.DATE_MODIFIED
                                    )
                                ),
                                cursor1.count
                            )
                        }
                        cursor1.close()
                    }
                    result.add(bucketModel)
                }
            }
        }
        cursor?.close()
        // Only DATA is read here; the first row is the newest image and becomes the ALL cover, and
        // the row count becomes its total.
        val cursor1 = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            ), null, null, MediaStore.Images.Media.DATE_ADDED + " DESC"
        )
        var allImage: Bucket? = null
        if (cursor1 != null) {
            val index = cursor1.getColumnIndexOrThrow(
                MediaStore.Images.Media.DATA
            )
            if (cursor1.moveToNext()) {
                allImage =
                    Bucket(
                        "ALL", cursor1.getString(index),
                        context.getString(R.string.all_image), null, cursor1.count
                    )
            }
            cursor1.close()
        }
        if (allImage != null) result.add(0, allImage)
        return result
    }
}
