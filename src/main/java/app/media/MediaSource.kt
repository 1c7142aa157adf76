/*
 * Contract for loading media items and their groupings: each media type has a loader that takes an
 * optional bucket id, and a second loader that returns the buckets such ids come from.
 */
package app.media

import com.drarirel.casttotv.screenmirroring.model.AudioModel
import com.drarirel.casttotv.screenmirroring.model.Bucket
import com.drarirel.casttotv.screenmirroring.model.ImageModel
import com.drarirel.casttotv.screenmirroring.model.VideoModel

interface MediaSource {
    fun loadVideos(bucketId: String?): List<VideoModel>

    fun loadVideoBuckets(): List<Bucket>

    fun loadImages(bucketId: String?): List<ImageModel>

    fun loadAudios(bucketId: String?): List<AudioModel>

    fun loadAudioBuckets(): List<Bucket>

    fun loadImageBuckets(): List<Bucket>
}
