package app.media

/**
 * Every loader returns Any?, so callers must cast to the list the implementation builds.
 */
interface MediaSource {
    fun loadVideos(bucketId: String?): Any?

    fun loadVideoBuckets(): Any?

    fun loadImages(bucketId: String?): Any?

    fun loadAudios(bucketId: String?): Any?

    fun loadAudioBuckets(): Any?

    fun loadImageBuckets(): Any?
}
