/*
 * Maps a popup row position straight to the bucket at that index in the Videos screen's album
 * adapter, and updates the screen from that bucket.
 */
package listeners

import android.view.View
import android.widget.AdapterView
import com.drarirel.casttotv.screenmirroring.screen.VideosActivity

/**
 * Album popup pick; kind 1: the Videos screen loads the picked bucket and shows its title.
 */
class MediaItemClickListener(
    private val activity: Any,
    private val kind: Int
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The when has only an else branch, so every kind takes this path, and activity must be a
        // VideosActivity or the cast throws.
        when (kind) {
            else -> {
                val videosActivity = activity as VideosActivity
                val bucket = videosActivity.dirAlbumAdapter.buckets[position]
                videosActivity.viewModel.loadVideos(videosActivity, bucket)
                videosActivity.listPopupWindow.dismiss()
                videosActivity.binding.tvTitle.text = bucket.title
            }
        }
    }
}
