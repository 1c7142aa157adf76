/*
 * When invoked, this removes one video from the list screen's adapter and notifies removal at the
 * captured position.
 */
package listeners

import android.view.View
import com.drarirel.casttotv.screenmirroring.model.VideoModel
import com.drarirel.casttotv.screenmirroring.screen.VideosActivity

class VideoDeleteAction(private val activity: VideosActivity, private val model: VideoModel, private val position: Int) :
    Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        activity.adapter.items.remove(model)
        activity.adapter.notifyItemRemoved(position)
        // The no-data view is shown once the last item is gone and hidden while any item remains.
        if (activity.adapter.items.isNullOrEmpty()) activity.binding.vNoData.visibility = View.VISIBLE
        else activity.binding.vNoData.visibility = View.GONE
    }
}
