/*
 * Handles a tap on an album row in the popup: loads that bucket's images into the view model,
 * closes the popup and puts the bucket title in the header.
 */
package listeners

import android.view.View
import android.widget.AdapterView
import com.drarirel.casttotv.screenmirroring.screen.ImagesActivity

class DirectoryItemClickListener(
    private val activity: ImagesActivity
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position is used directly as an index into dirAlbumAdapter.buckets.
        activity.viewModel.loadImages(
            activity, activity.dirAlbumAdapter.buckets[position]
        )
        activity.listPopupWindow.dismiss()
        activity.binding.tvTitle.text =
            activity.dirAlbumAdapter.buckets[position].title
    }
}
