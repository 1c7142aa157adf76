/*
 * Holds a bucket list and passes it unchanged to the callback when invoked.
 */
package app.viewmodel

import com.drarirel.casttotv.screenmirroring.model.Bucket

class LoadAudioBucketResult(private val callback: (List<Bucket>) -> Unit,
    private val buckets: List<Bucket>,) {

    suspend operator fun invoke() {
        callback(buckets)
    }
}
