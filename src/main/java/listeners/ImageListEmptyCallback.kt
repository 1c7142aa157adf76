/*
 * Removes a deleted image from the images adapter, animates its row away at the stored position,
 * and shows the no-data view once no images remain, hiding it otherwise.
 */
package listeners

import android.view.View
import com.drarirel.casttotv.screenmirroring.model.ImageModel
import com.drarirel.casttotv.screenmirroring.screen.ImagesActivity

class ImageListEmptyCallback(
    private val activity: ImagesActivity,
    private val model: ImageModel,
    private val position: Int
) : (Unit) -> Unit {

    /**
     * The Unit argument carries no data; calling the callback is the only signal.
     */
    override fun invoke(p1: Unit) {
        activity.adapter.items.remove(model)
        activity.adapter.notifyItemRemoved(position)
        if (activity.adapter.items == null || activity.adapter.items.isEmpty()) {
            activity.binding.vNoData.visibility = View.VISIBLE
        } else {
            activity.binding.vNoData.visibility = View.GONE
        }
    }
}
