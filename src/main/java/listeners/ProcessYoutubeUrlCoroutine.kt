/*
 * Passes a URL to MediaResultsCallback and turns the entries it reports into at most three videos
 * on the WebMediaActivity. These are the two mp4 entries with the greatest c value and the webm
 * entry with the greatest c value. The callback first drops entries whose a.e is not above zero.
 * It then splits the rest by a.b, sorts each group with a descending comparator and hands each
 * pick to addYoutubeVideo with a title and thumbnail taken from meta. A null entry map disables
 * the video list button instead.
 */
package listeners

import android.util.SparseArray
import com.drarirel.casttotv.screenmirroring.screen.WebMediaActivity
import kotlinx.coroutines.CoroutineScope

class ProcessYoutubeUrlCoroutine(
    private val url: String,
    private val activity: WebMediaActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each invocation builds a new callback bound to the activity and gives it the URL through
        // execute.
        MediaResultsCallback(activity).execute(url)
    }

    class MediaResultsCallback(
        private val activity: WebMediaActivity
    ) : q3.c_2(activity) {

        override fun c(files: SparseArray<q3.d_2>?, meta: q3.b_2?) {
            if (files != null) {
                // Enabled whenever the map has at least one entry, even if none of them survive
                // the filters below.
                activity.binding.buttonListVideo.isEnabled = files.size() != 0 && files.size() > 0

                // Converting SparseArray to List
                val videos = ArrayList<q3.d_2?>(files.size())
                for (i in 0 until files.size()) {
                    videos.add(files.valueAt(i))
                }

                // Keeps only entries whose a.e is greater than zero. This list feeds both the mp4
                // and the webm selection.
                val l = ArrayList<q3.d_2?>()
                for (item in videos) {
                    val video = item as q3.d_2?
                    if (video?.a?.e!! > 0) {
                        l.add(video)
                    }
                }

                // Handling the first two videos with "mp4" format
                val mp4Files = ArrayList<q3.d_2?>()
                for (m in l) {
                    if (m?.a?.b == "mp4") {
                        mp4Files.add(m)
                    }
                }
                // Example: mp4 entries with c values 2, 5 and 3 sort to 5, 3, 2, so the entries
                // with 5 and 3 are added, in that order.
                val mp4Videos = mp4Files.sortedWith(FirstResolutionComparator())

                if (mp4Videos.isNotEmpty()) {
                    val firstVideo = mp4Videos[0]
                    if (firstVideo != null) {
                        // Missing meta gives an empty title and thumbnail rather than skipping the
                        // entry.
                        val title = meta?.b ?: ""
                        val thumbnailUrl = meta?.a() ?: ""
                        activity.addYoutubeVideo(firstVideo, title, thumbnailUrl)
                    }
                }
                // With a single mp4 entry, only the first is added. A null element in either
                // position is skipped.
                if (mp4Videos.size > 1) {
                    val secondVideo = mp4Videos[1]
                    if (secondVideo != null) {
                        val title = meta?.b ?: ""
                        val thumbnailUrl = meta?.a() ?: ""
                        activity.addYoutubeVideo(secondVideo, title, thumbnailUrl)
                    }
                }

                // Handling the first video with "webm" format
                val webmFiles = ArrayList<q3.d_2?>()
                for (m in l) {
                    if (m?.a?.b == "webm") {
                        webmFiles.add(m)
                    }
                }
                // Only the top webm entry is used, and it is added after the mp4 picks.
                val webmVideos = webmFiles.sortedWith(SecondResolutionComparator())

                if (webmVideos.isNotEmpty()) {
                    val thirdVideo = webmVideos[0]
                    if (thirdVideo != null) {
                        val title = meta?.b ?: ""
                        val thumbnailUrl = meta?.a() ?: ""
                        activity.addYoutubeVideo(thirdVideo, title, thumbnailUrl)
                    }
                }
            } else {
                activity.binding.buttonListVideo.isEnabled = false
            }
        }

        // Sorts in descending order of the format's c value.
        class FirstResolutionComparator : Comparator<q3.d_2?> {
            override fun compare(n: q3.d_2?, n2: q3.d_2?): Int {
                // The arguments are swapped in compareValues, which ranks null below any value, so
                // entries with a null a or c sort to the end.
                return compareValues(n2?.a?.c, n?.a?.c)
            }
        }

        // Sorts in descending order of the format's c value.
        class SecondResolutionComparator : Comparator<q3.d_2?> {
            override fun compare(first: q3.d_2?, second: q3.d_2?): Int {
                return compareValues(second?.a?.c, first?.a?.c)
            }
        }
    }
}
